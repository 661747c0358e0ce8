package de.galtania.testerapp.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens or closes, seen from how much of the window
 * the root view's visible frame still covers.
 */
public class SoftKeyboardStateHelper {

	private final List<SoftKeyboardStateListener> mListeners = new ArrayList<SoftKeyboardStateListener>();
	private final View mActivityRootView;
	private boolean mIsSoftKeyboardOpened;

	public SoftKeyboardStateHelper(View activityRootView) {
		mActivityRootView = activityRootView;
		mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				mActivityRootView.getWindowVisibleDisplayFrame(r);

				int heightDiff = mActivityRootView.getRootView().getHeight() - (r.bottom - r.top);
				// More than 100dp hidden can only be the keyboard
				boolean opened = heightDiff > Utils.convertDpToPixel(100, mActivityRootView.getContext());

				if (opened && !mIsSoftKeyboardOpened) {
					mIsSoftKeyboardOpened = true;
					for (SoftKeyboardStateListener listener : mListeners)
						listener.onSoftKeyboardOpened(heightDiff);
				} else if (!opened && mIsSoftKeyboardOpened) {
					mIsSoftKeyboardOpened = false;
					for (SoftKeyboardStateListener listener : mListeners)
						listener.onSoftKeyboardClosed();
				}
			}
		});
	}

	public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
		mListeners.add(listener);
	}

	public interface SoftKeyboardStateListener {
		public void onSoftKeyboardOpened(int keyboardHeightInPx);
		public void onSoftKeyboardClosed();
	}
}
