/*
 * Ties a floating button to a RecyclerView that uses a LinearLayoutManager. While the list scrolls
 * it shows numLayout with the last visible position and the total; at rest it shows toTopLayout
 * instead. Every real scroll calls show, which rebinds the button's click to this helper's list,
 * so several helpers sharing one button act on whichever list moved last. A click jumps to
 * position 0, expands the optional AppBarLayout and hides the button.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 浮动按钮：列表滚动时显示 当前/总数，停下后显示回到顶部，点击回到顶部
 */
public class FloatBtnHelper extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    private final View floatBtn;
    private final View numLayout;
    private final TextView tvCurrent;
    private final TextView tvTotal;
    private final View toTopLayout;
    /**
     * A value of -1 means the adapter's item count is shown; setTotal with 0 or more replaces it.
     */
    private int total = -1;
    private AppBarLayout appBarLayout;

    public FloatBtnHelper(RecyclerView recyclerView, View floatBtn, View numLayout, TextView tvCurrent,
                          TextView tvTotal, View toTopLayout) {
        this.recyclerView = recyclerView;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
        this.toTopLayout = toTopLayout;
        // The helper registers itself here, so constructing it is enough to start tracking
        // scrolls.
        recyclerView.addOnScrollListener(this);
    }

    /**
     * 回到顶部时同时展开的 AppBarLayout
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only state changes switch between the count and the back-to-top layouts; show never
        // touches them.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
        toTopLayout.setVisibility(idle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 布局变化也会回调 (0, 0)，如旁边未显示的页面加载完成，不算滚动
        if (dx != 0 || dy != 0) {
            show();
        }
    }

    /**
     * 浮动按钮由几个列表共用：跟随最近滚动或刚显示的列表
     */
    public void show() {
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true);
                }
                floatBtn.setVisibility(View.GONE);
            }
        });
        // The cast requires a LinearLayoutManager or a subclass of it, such as GridLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        // The button is hidden while item 0 is the first visible one; for example, a first visible
        // position of 3 shows it.
        floatBtn.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        // Positions are zero-based, so a last visible index of 9 shows 10. With no items the index
        // is -1, which shows 0.
        tvCurrent.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        // When no total was set, the list must already have an adapter.
        tvTotal.setText(String.valueOf(total >= 0 ? total : recyclerView.getAdapter().getItemCount()));
    }
}
