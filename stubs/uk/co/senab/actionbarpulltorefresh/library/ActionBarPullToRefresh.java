// Stand-in for the ActionBar-PullToRefresh library (not served on Maven Central in this API):
// the builder the fragments use to hand their OnRefreshListener to a PullToRefreshLayout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

	public static Builder from(Activity activity) {
		return new Builder();
	}

	public static class Builder {

		private OnRefreshListener mListener;

		/**
		 * Every child of the layout can be pulled; that is the only mode of this stand-in.
		 */
		public Builder allChildrenArePullable() {
			return this;
		}

		public Builder listener(OnRefreshListener listener) {
			mListener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setOnRefreshListener(mListener);
		}
	}
}
