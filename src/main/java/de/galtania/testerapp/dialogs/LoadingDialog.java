/*
 * create() turns off cancelling before the dialog exists, and onCreateDialog fills the default
 * dialog with the loading layout, with no title bar and a transparent window background.
 */
package de.galtania.testerapp.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import de.galtania.testerapp.R;

/**
 * A progress spinner without frame that the user cannot dismiss; the caller dismisses it.
 */
public class LoadingDialog extends DialogFragment {

	public static LoadingDialog create() {
		LoadingDialog dialog = new LoadingDialog();
		dialog.setCancelable(false);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		View view = getActivity().getLayoutInflater().inflate(R.layout.loading_dialog, null);

		// Must run before setContentView, since requesting a window feature after content is added
		// throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}
}
