/*
 * Scrollable vertical tab bar whose TabView children are built from a TabAdapter. setTabAdapter
 * rebuilds all tabs and selects the first one. Clicks and outside calls both go through
 * setTabSelected, which keeps selectedPosition in step with the checked tab, scrolls that tab
 * toward the middle and notifies listeners. Set the tab height before setTabAdapter, because
 * heights are fixed when the views are added.
 */
package com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向标签栏，标签由 TabAdapter 提供
 */
public class VerticalTabLayout extends ScrollView {
    private LinearLayout tabContainer;
    /**
     * Fallback height for tabs whose adapter height is not positive. It stays WRAP_CONTENT until
     * setTabHeight is called.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected; getTabAt returns null for it.
     */
    private int selectedPosition = -1;
    private List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // Reset so that the setTabSelected(0) below counts as a new selection, not a reselect.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            TabView tabView = new TabView(getContext(), adapter.getTab(i), adapter.getTabBadge(i));
            // The adapter's value wins only when it is positive, e.g. 0 falls back to tabHeight.
            int height = adapter.getTabHeight(i) > 0 ? adapter.getTabHeight(i) : tabHeight;
            tabContainer.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
        }
        // An empty adapter leaves the bar empty with nothing selected.
        if (adapter.getItemCount() > 0) {
            setTabSelected(0);
        }
    }

    public void setTabSelected(int position) {
        TabItemView tab = getTabAt(position);
        // Positions out of range are ignored without any callback.
        if (tab == null) {
            return;
        }
        // Tapping the current tab only fires onTabReselected; the check state and scroll position
        // stay as they are.
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        TabItemView old = getTabAt(selectedPosition);
        if (old != null) {
            old.setChecked(false);
        }
        tab.setChecked(true);
        selectedPosition = position;
        // Scrolls so the tab's top sits at half the bar's height, clamped at 0, e.g. a top of 900
        // in an 800-high bar scrolls to 500.
        smoothScrollTo(0, Math.max(0, tab.getTop() - getHeight() / 2));
        // Listeners run after the old tab is unchecked and the new one checked, so they already
        // see the new selection.
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public TabItemView getTabAt(int position) {
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return null;
        }
        return (TabItemView) tabContainer.getChildAt(position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }
}
