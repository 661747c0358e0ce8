/*
 * Shows a list from the share_array resource and forwards the picked entry to the hosting
 * activity. The activity must implement ShareDialogListener, because onCreate casts getActivity()
 * to it.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

public class ShareDialog extends DialogFragment {

	private ShareDialogListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mListener = (ShareDialogListener) getActivity();
	}

	public static ShareDialog newInstance() {
		ShareDialog dialog = new ShareDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setItems(R.array.share_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// The list dialog is closed before the listener runs.
				dialogInterface.dismiss();
				if (mListener != null) {
					// Position 0 calls onFacebook and every other position (e.g. 1) calls
					// onTwitter, so the mapping follows the order of share_array.
					if (i == 0)
						mListener.onFacebook();
					else
						mListener.onTwitter();
				}
			}
		});
		return builder.create();
	}

	public interface ShareDialogListener {
		public void onFacebook();
		public void onTwitter();
	}
}
