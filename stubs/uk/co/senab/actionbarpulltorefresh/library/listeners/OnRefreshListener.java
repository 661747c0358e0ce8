// Stand-in for the ActionBar-PullToRefresh library (not served on Maven Central in this API):
// the callback a PullToRefreshLayout calls when a pull starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

	/**
	 * Called once when a downward pull starts a refresh; view is the layout that was pulled.
	 */
	void onRefreshStarted(View view);
}
