/*
 * Contract for an indicator bound to a ViewPager; it is itself a page-change listener and can
 * forward page events to another listener.
 */
package de.galtania.testerapp.ui.widgets;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);
    public void setViewPager(ViewPager view, int initialPosition);
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();
}
