/*
 * Shows a title-less confirmation dialog built from the report_send_dialog layout with icon and
 * Lato fonts. Pressing its OK button dismisses it and then notifies the hosting activity, which
 * onCreate casts to ReportSentDialogListener.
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

public class ReportSentDialog extends DialogFragment {

	ReportSentDialogListener mCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host activity must implement ReportSentDialogListener, otherwise this cast throws
		// ClassCastException.
		mCallback = (ReportSentDialogListener) getActivity();
	}

	public static ReportSentDialog newInstance() {
		ReportSentDialog dialog = new ReportSentDialog();

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Setting windowAnimations on the existing attributes takes the enter and exit animations
		// from RegisterOptionsStyle.
		dialog.getWindow().getAttributes().windowAnimations = R.style.RegisterOptionsStyle;

		View view = getActivity().getLayoutInflater().inflate(R.layout.report_send_dialog, null);

		TextView mIconTxt = (TextView) view.findViewById(R.id.psd_paper_icon);
		TextView mDescTxt = (TextView) view.findViewById(R.id.psd_txt1);

		Button button = (Button) view.findViewById(R.id.psd_btn_ok);

		mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		button.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed first, and the listener is called afterwards within the
				// same click.
				dismiss();
				if (mCallback != null) mCallback.onReportSentSuccessClick();
			}
		});

		// Must come before setContentView, because a window feature can't be requested once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}

	public interface ReportSentDialogListener {
		public void onReportSentSuccessClick();
	}
}
