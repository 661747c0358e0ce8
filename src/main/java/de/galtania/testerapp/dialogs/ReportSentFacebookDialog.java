/*
 * Shows a title-less yes/no dialog from the report_sent_facebook_dialog layout with icon and Lato
 * fonts. Each of its two buttons dismisses the dialog and then reports the choice to the hosting
 * activity through ReportSentFacebookDialogListener, which onCreate obtains by casting
 * getActivity().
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

public class ReportSentFacebookDialog extends DialogFragment {

	ReportSentFacebookDialogListener mCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException if the host activity does not implement the listener.
		mCallback = (ReportSentFacebookDialogListener) getActivity();
	}

	public static ReportSentFacebookDialog newInstance() {
		ReportSentFacebookDialog dialog = new ReportSentFacebookDialog();

		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Enter and exit animations come from RegisterOptionsStyle.
		dialog.getWindow().getAttributes().windowAnimations = R.style.RegisterOptionsStyle;

		View view = getActivity().getLayoutInflater().inflate(R.layout.report_sent_facebook_dialog, null);

		TextView mIconTxt = (TextView) view.findViewById(R.id.psd_paper_icon);
		TextView mDescTxt = (TextView) view.findViewById(R.id.psd_txt1);

		// psd_btn_ja maps to onFbOK and psd_btn_nein to onFbNO; each closes the dialog before
		// calling the listener.
		Button buttonJa = (Button) view.findViewById(R.id.psd_btn_ja);
		Button buttonNein = (Button) view.findViewById(R.id.psd_btn_nein);

		mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		buttonJa.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		buttonJa.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (mCallback != null) mCallback.onFbOK();
			}
		});

		buttonNein.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));
		buttonNein.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (mCallback != null) mCallback.onFbNO();
			}
		});

		// Requested after the dialog exists but before setContentView, which is the order Dialog
		// requires for window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		// The transparent window background leaves only the inflated layout's drawing visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}

	public interface ReportSentFacebookDialogListener {
		public void onFbOK();
		public void onFbNO();
	}
}
