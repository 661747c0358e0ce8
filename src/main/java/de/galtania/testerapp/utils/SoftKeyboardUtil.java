package de.galtania.testerapp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardUtil {

	/**
	 * Watches the activity's content view and calls the listener each time the soft keyboard
	 * shows or hides (more than 100dp of the window covered counts as shown).
	 */
	public static void observeSoftKeyBoard(Activity activity, final OnSoftKeyBoardHideListener listener) {
		final View contentView = activity.findViewById(android.R.id.content);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			private boolean mVisible;

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				contentView.getWindowVisibleDisplayFrame(r);

				int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
				boolean visible = heightDiff > Utils.convertDpToPixel(100, contentView.getContext());

				if (visible != mVisible) {
					mVisible = visible;
					listener.onSoftKeyBoardVisible(visible);
				}
			}
		});
	}

	public interface OnSoftKeyBoardHideListener {
		public void onSoftKeyBoardVisible(boolean visible);
	}
}
