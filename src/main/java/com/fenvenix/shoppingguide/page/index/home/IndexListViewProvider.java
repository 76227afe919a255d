/*
 * Declares what a category list page needs from its host: the activity, a recycler view, a
 * swipe-to-load layout and a grid layout manager, header and footer views, filter and sort bars
 * with an order-by view, a reload button, an empty view and the list's category id as a String.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenvenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenvenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexListViewProvider {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    public GridLayoutManager getFloatBtnLayout();

    public RelativeLayout getTopLayout();

    public LinearLayout getTodayLayout();

    public TextView getTitleView();

    public TextView getSubTitleView();

    public LinearLayout getBottomLayout();

    public LinearLayout getFilterLayout();

    public LinearLayout getSortLayout();

    public GoodsListOrderByView getOrderByView();

    public Button getReloadButton();

    public View getEmptyView();
}
