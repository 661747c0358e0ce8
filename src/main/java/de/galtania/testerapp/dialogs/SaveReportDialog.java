/*
 * Shows a yes/no confirmation to discard either the whole report or only the unsaved changes,
 * chosen by the "edit" argument that newInstance stores. onCreate reads that argument and takes
 * the hosting activity as listener before onCreateDialog builds the alert. Only the yes button
 * calls back; no just closes the dialog.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

/**
 * Asks whether the report (or, when editing, the unsaved changes) should be discarded; yes tells
 * the activity, no keeps the user on the screen.
 */
public class SaveReportDialog extends DialogFragment {

	/**
	 * The hosting activity, taken in onCreate; the yes button's click goes to it.
	 */
	private SaveReportDialogListener mListener;
	private boolean mEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting activity must implement SaveReportDialogListener, or this cast throws
		// ClassCastException.
		mListener = (SaveReportDialogListener) getActivity();
		// A fragment with no arguments, for example one made with the default constructor instead
		// of newInstance, falls back to the discard-report message.
		mEdit = getArguments() != null && getArguments().getBoolean("edit");
	}

	/**
	 * Stores the flag in the arguments Bundle under "edit", where onCreate reads it back;
	 * arguments are kept when the system recreates the fragment.
	 */
	public static SaveReportDialog newInstance(boolean edit) {
		SaveReportDialog dialog = new SaveReportDialog();
		Bundle args = new Bundle();
		args.putBoolean("edit", edit);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(mEdit ? R.string.mochtest_du_ungespeicherte_anderungen_verwerfen_
				: R.string.mochtest_du_den_bericht_verwerfen_);
		builder.setPositiveButton(R.string.ja, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				// The dialog is dismissed before the activity is told, so it is already closing
				// when the activity reacts.
				if (mListener != null)
					mListener.onPositiveButtonClicked();
			}
		});
		// No leaves the user on the screen without telling the activity.
		builder.setNegativeButton(R.string.nein, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		return builder.create();
	}

	public interface SaveReportDialogListener {
		public void onPositiveButtonClicked();
	}
}
