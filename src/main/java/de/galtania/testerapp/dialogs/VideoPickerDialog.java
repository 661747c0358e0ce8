/*
 * Shows a list from the video_array resource and passes the selection to the hosting activity. The
 * activity must implement VideoPickDialogListener, because onCreate casts getActivity() to it.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

public class VideoPickerDialog extends DialogFragment {

	private VideoPickDialogListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mListener = (VideoPickDialogListener) getActivity();
	}

	public static VideoPickerDialog newInstance() {
		VideoPickerDialog dialog = new VideoPickerDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setItems(R.array.video_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// The list dialog is dismissed before the listener is called.
				dialogInterface.dismiss();
				if (mListener != null) {
					// Position 0 calls onVideoGallery and any other position calls onVideoCamera,
					// the reverse of the interface's declaration order, so the first entry of
					// video_array leads to the gallery.
					if (i == 0)
						mListener.onVideoGallery();
					else
						mListener.onVideoCamera();
				}
			}
		});
		return builder.create();
	}

	public interface VideoPickDialogListener {
		public void onVideoCamera();
		public void onVideoGallery();
	}
}
