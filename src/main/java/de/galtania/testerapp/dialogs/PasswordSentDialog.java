/*
 * Builds its view from the password_sent_dialog layout with custom fonts, no title and a
 * transparent window. Its single button dismisses the dialog and finishes the host activity, so
 * the user lands on the screen below.
 */
package de.galtania.testerapp.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import de.galtania.testerapp.R;
import de.galtania.testerapp.utils.FontHelper;

/**
 * Confirmation dialog shown after a new password was requested; pressing OK dismisses it and
 * closes the forgot-password screen.
 */
public class PasswordSentDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Sets the window's enter and exit animations from the RegisterOptionsStyle style.
		dialog.getWindow().getAttributes().windowAnimations = R.style.RegisterOptionsStyle;

		View view = getActivity().getLayoutInflater().inflate(R.layout.password_sent_dialog, null);

		TextView mIconTxt = (TextView) view.findViewById(R.id.psd_paper_icon);
		TextView mDescTxt = (TextView) view.findViewById(R.id.psd_txt1);

		Button button = (Button) view.findViewById(R.id.psd_btn_ok);

		// The icon text uses the icon font, so its string shows as a symbol rather than letters.
		mIconTxt.setTypeface(FontHelper.get("fonts/icomoon.ttf", getActivity().getApplicationContext()));
		mDescTxt.setTypeface(FontHelper.get("fonts/Lato-Regular.ttf", getActivity().getApplicationContext()));
		button.setTypeface(FontHelper.get("fonts/Lato-Bold.ttf", getActivity().getApplicationContext()));

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The activity is read before dismiss() and checked for null, because
				// getActivity() returns null once the fragment is detached.
				Activity activity = getActivity();
				dismiss();
				if (activity != null) {
					activity.finish();
					// The slide animation must follow finish() to replace the default exit
					// transition.
					activity.overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
				}
			}
		});

		// The title must be removed before the content is set, which happens below.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(view);
		// A transparent window background leaves only the layout's own shape visible, without the
		// default dialog frame.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		return dialog;
	}
}
