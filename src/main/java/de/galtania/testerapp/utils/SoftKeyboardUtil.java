/*
 * Turns the open and close events that SoftKeyboardStateHelper sees on an activity's content view
 * into a single boolean callback.
 */
package de.galtania.testerapp.utils;

import android.app.Activity;

public class SoftKeyboardUtil {

	/**
	 * Calls the listener each time the soft keyboard shows or hides over the activity's content.
	 */
	public static void observeSoftKeyBoard(Activity activity, final OnSoftKeyBoardHideListener listener) {
		// No reference to the helper is kept; observing lasts as long as the content view's tree
		// observer holds the helper's layout listener.
		SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(activity.findViewById(android.R.id.content));
		helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
			@Override
			public void onSoftKeyboardOpened(int keyboardHeightInPx) {
				listener.onSoftKeyBoardVisible(true);
			}

			@Override
			public void onSoftKeyboardClosed() {
				listener.onSoftKeyBoardVisible(false);
			}
		});
	}

	public interface OnSoftKeyBoardHideListener {
		public void onSoftKeyBoardVisible(boolean visible);
	}
}
