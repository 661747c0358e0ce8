/*
 * Shows a yes/no prompt to send the report for review. onCreate takes the hosting activity as
 * listener, and onCreateDialog builds the alert with only the yes button calling
 * onSendReportPositiveButtonClicked. The no button just closes the dialog.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

/**
 * Asks whether the report should be sent for review; yes tells the activity.
 */
public class SendReportDialog extends DialogFragment {

	private SendReportDialogListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting activity must implement SendReportDialogListener, or this cast throws
		// ClassCastException.
		mListener = (SendReportDialogListener) getActivity();
	}

	/**
	 * No arguments are set, because the message and buttons never change.
	 */
	public static SendReportDialog newInstance() {
		SendReportDialog dialog = new SendReportDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.testbericht_senden);
		builder.setPositiveButton(R.string.ja, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Dismissing first means the dialog is closing before the activity starts to send.
				dialogInterface.dismiss();
				if (mListener != null)
					mListener.onSendReportPositiveButtonClicked();
			}
		});
		// No only dismisses; the activity hears nothing.
		builder.setNegativeButton(R.string.nein, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		return builder.create();
	}

	public interface SendReportDialogListener {
		public void onSendReportPositiveButtonClicked();
	}
}
