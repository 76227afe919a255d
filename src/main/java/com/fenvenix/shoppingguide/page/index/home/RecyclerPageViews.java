/*
 * Declares the views that a recycler-based page hands out: the activity, the recycler view with
 * its swipe layout and grid layout manager, and its header, footer and floating button area. It
 * also declares refreshPage, the only method that returns nothing.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageViews {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    public RelativeLayout getFloatBtnLayout();

    public LinearLayout getTopLayout();

    public TextView getTitleView();

    public TextView getSubTitleView();

    public LinearLayout getBottomLayout();

    public View getCutView();

    void refreshPage();

    GridLayoutManager getGridLayoutManager();
}
