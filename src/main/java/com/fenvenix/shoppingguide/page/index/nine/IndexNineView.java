/*
 * Declares what the nine page presenter needs. The host activity and child fragment manager are
 * used to build pages. The navigation grid, tabs and pager show the data. The refresh, loading and
 * error-reload widgets are shown or hidden for each load state.
 */
package com.fenvenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenvenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9 页交给 presenter 的 View
 */
public interface IndexNineView {
    Activity getHostActivity();

    FragmentManager getChildManager();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
