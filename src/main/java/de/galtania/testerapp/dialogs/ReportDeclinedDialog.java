/*
 * Shows a title-less dialog that appends a caller-supplied message to the declined_msg string.
 * newInstance stores that message in the fragment arguments, and onCreate reads it back and takes
 * the host activity as listener. The OK button dismisses the dialog and then calls
 * onReportDeclinedOKClick.
 */
package de.galtania.testerapp.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.galtania.testerapp.R;
import de.galtania.testerapp.utils.FontHelper;

public class ReportDeclinedDialog extends DialogFragment {

	ReportDeclinedDialogListener mCallback;
	private String mMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCallback = (ReportDeclinedDialogListener) getActivity();
		// No arguments, a missing key or a null value all yield an empty string, so declined_msg
		// is then shown alone.
		mMsg = getArguments() != null ? getArguments().getString("msg", "") : "";
	}

	public static ReportDeclinedDialog newInstance(String msg) {
		ReportDeclinedDialog dialog = new ReportDeclinedDialog();
		Bundle args = new Bundle();
		// The framework keeps fragment arguments when the fragment is recreated, so the message
		// survives rotation.
		args.putString("msg", msg);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.getWindow().getAttributes().windowAnimations = R.style.RegisterOptionsStyle;

		View view = getActivity().getLayoutInflater().inflate(R.layout.report_declined_dialog, null);

		TextView mIconTxt = (TextView) view.findViewById(R.id.psd_paper_icon);
		TextView mDescTxt = (TextView) view.findViewById(R.id.psd_txt1);

		Button button = (Button) view.findViewById(R.id.psd_btn_ok);

		mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		button.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));

		String msg = getString(R.string.declined_msg);
		// Plain concatenation with no separator, so any spacing must come from declined_msg or the
		// message itself.
		mDescTxt.setText(msg + mMsg);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (mCallback != null) mCallback.onReportDeclinedOKClick();

			}
		});

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}

	public interface ReportDeclinedDialogListener {
		public void onReportDeclinedOKClick();
	}
}
