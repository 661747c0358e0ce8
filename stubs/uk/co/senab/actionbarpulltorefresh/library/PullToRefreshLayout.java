// Stand-in for the ActionBar-PullToRefresh library (not served on Maven Central in this API):
// a FrameLayout that starts a refresh when its content is pulled down while it is at its top.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

	// How far the finger has to travel down before a refresh starts
	private static final int PULL_DISTANCE_DP = 100;

	private final int mTouchSlop;
	private final float mPullDistance;

	private OnRefreshListener mListener;
	private ProgressBar mProgressBar;
	private boolean mRefreshing;
	// True while a gesture that began with the content at its top may still start a refresh
	private boolean mPullPossible;
	private float mDownY;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
	}

	void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	public void setRefreshComplete() {
		mRefreshing = false;
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Watches the gesture on the way to the children and takes it over once it moves down past
	 * the touch slop from a content that is at its top.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startGesture(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPullPossible && ev.getY() - mDownY > mTouchSlop) {
				pull(ev);
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Gets the gesture once it is intercepted, or from the start when no child takes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startGesture(ev);
			return mPullPossible;
		case MotionEvent.ACTION_MOVE:
			pull(ev);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPullPossible = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startGesture(MotionEvent ev) {
		mDownY = ev.getY();
		mPullPossible = mListener != null && !mRefreshing && isContentAtTop();
	}

	private void pull(MotionEvent ev) {
		if (mPullPossible && ev.getY() - mDownY > mPullDistance) {
			mPullPossible = false;
			startRefresh();
		}
	}

	private boolean isContentAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != mProgressBar && child.getVisibility() == View.VISIBLE && child.canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}

	private void startRefresh() {
		mRefreshing = true;
		// A thin bar on top of the content shows the refresh until setRefreshComplete
		if (mProgressBar == null) {
			mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
			mProgressBar.setIndeterminate(true);
			addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.bringToFront();
		mListener.onRefreshStarted(this);
	}
}
