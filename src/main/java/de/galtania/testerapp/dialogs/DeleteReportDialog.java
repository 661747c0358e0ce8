/*
 * Takes the host activity as its listener in onCreate and builds a yes/no AlertDialog in
 * onCreateDialog. Only the yes button reaches the listener; no just closes the dialog, and the
 * activity is not told.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

/**
 * Asks whether the report should be deleted; yes tells the activity.
 */
public class DeleteReportDialog extends DialogFragment {

	private DeleteReportDialogListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting activity must implement DeleteReportDialogListener, or this cast throws
		// ClassCastException.
		mListener = (DeleteReportDialogListener) getActivity();
	}

	/**
	 * Takes no arguments, since the dialog only confirms and the activity knows which report is
	 * meant.
	 */
	public static DeleteReportDialog newInstance() {
		DeleteReportDialog dialog = new DeleteReportDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.mochtest_du_testbericht_loschen);
		builder.setPositiveButton(R.string.ja, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// The dialog is dismissed before the listener runs, so the listener may open
				// another dialog or finish the activity.
				dialogInterface.dismiss();
				if (mListener != null)
					mListener.onDeleteReportPositiveButtonClicked();
			}
		});
		// No, back and a touch outside all only close the dialog, so the activity must not wait
		// for a cancel callback.
		builder.setNegativeButton(R.string.nein, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		return builder.create();
	}

	public interface DeleteReportDialogListener {
		public void onDeleteReportPositiveButtonClicked();
	}
}
