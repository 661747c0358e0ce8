/*
 * Builds a title-less confirmation dialog from the report_abgenomen_dialog layout, applies the
 * icon and Lato fonts to its views, and closes itself when OK is pressed. onCreate assigns no
 * callback, so pressing OK only dismisses the dialog and notifies no listener.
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

public class ReportAbgenomenDialog extends DialogFragment {

	ReportAbgenomenDialogListener mCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public static ReportAbgenomenDialog newInstance() {
		ReportAbgenomenDialog dialog = new ReportAbgenomenDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The plain dialog from the superclass is customised in place: animation, custom view, no
		// title and a transparent window.
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.getWindow().getAttributes().windowAnimations = R.style.RegisterOptionsStyle;

		View view = getActivity().getLayoutInflater().inflate(R.layout.report_abgenomen_dialog, null);

		TextView mIconTxt = (TextView) view.findViewById(R.id.psd_paper_icon);
		TextView mDescTxt = (TextView) view.findViewById(R.id.psd_txt1);

		Button button = (Button) view.findViewById(R.id.psd_btn_ok);

		mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		button.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		// The no-title feature has to be requested before setContentView, so this call must stay
		// above it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		// A transparent window background leaves only the inflated layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}

	public interface ReportAbgenomenDialogListener {
		public void onReportAngenommenOKPressed();
	}
}
