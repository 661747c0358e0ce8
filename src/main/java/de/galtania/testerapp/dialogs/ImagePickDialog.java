/*
 * Shows a list built from the image_array resource and reports the chosen entry to the hosting
 * activity through ImagePickDialogListener. The activity must implement that listener, because
 * onCreate casts getActivity() to it.
 */
package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

public class ImagePickDialog extends DialogFragment {

	private ImagePickDialogListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException if the host activity does not implement the listener.
		mListener = (ImagePickDialogListener) getActivity();
	}

	public static ImagePickDialog newInstance() {
		ImagePickDialog dialog = new ImagePickDialog();
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setItems(R.array.image_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				if (mListener != null) {
					// Position 0 calls onCamera, and any other position (e.g. 1) calls onGallery,
					// so the order of image_array decides the mapping.
					if (i == 0)
						mListener.onCamera();
					else
						mListener.onGallery();
				}
			}
		});
		return builder.create();
	}

	public interface ImagePickDialogListener {
		public void onCamera();
		public void onGallery();
	}
}
