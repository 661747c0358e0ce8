package de.galtania.testerapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import de.galtania.testerapp.R;

/**
 * Asks whether the photo (type 0) or the video (type 1) should be deleted. Yes tells the activity;
 * no, back and a touch outside all report a cancel so the screen can return to idle.
 */
public class DeleteImageDialog extends DialogFragment {

	private DeleteImageDialogListener mListener;
	private int mType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The hosting activity must implement DeleteImageDialogListener, or this cast throws
		// ClassCastException.
		mListener = (DeleteImageDialogListener) getActivity();
		mType = getArguments() != null ? getArguments().getInt("type", 0) : 0;
	}

	public static DeleteImageDialog newInstance(int type) {
		DeleteImageDialog dialog = new DeleteImageDialog();
		Bundle args = new Bundle();
		args.putInt("type", type);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(mType == 1 ? R.string.mochtest_du_video_loschen : R.string.mochtest_du_photo_loschen);
		builder.setPositiveButton(R.string.ja, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				if (mListener != null)
					mListener.onDeleteImagePositiveButtonClicked();
			}
		});
		builder.setNegativeButton(R.string.nein, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				if (mListener != null)
					mListener.onDeleteImageCancelClicked();
			}
		});
		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (mListener != null)
			mListener.onDeleteImageCancelClicked();
	}

	public interface DeleteImageDialogListener {
		public void onDeleteImagePositiveButtonClicked();
		public void onDeleteImageCancelClicked();
	}
}
