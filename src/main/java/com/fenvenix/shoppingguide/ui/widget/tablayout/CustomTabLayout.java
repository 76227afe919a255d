/*
 * Builds a scrollable row of text tabs from a ViewPager's adapter titles and keeps them in step
 * with the pager. setViewPager fills the inner LinearLayout with one TextView per page, wires each
 * tap to setCurrentItem, and registers a page listener. Both paths end in selectTab, which marks
 * one tab selected, resizes every tab and scrolls the strip. The text sizes and scroll offset are
 * read only inside selectTab, so changing them takes effect at the next selection.
 */
package com.fenvenix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;

/**
 * Horizontal tab strip showing a ViewPager's page titles; the selected tab follows the pager
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * Sole child of the scroll view. Its children are exactly the tabs, in page order, which
     * selectTab relies on when it casts each child to TextView and indexes by position.
     */
    private LinearLayout tabContainer;
    /**
     * Sizes are in sp and applied in selectTab: 16 for the selected tab and 14 for the rest unless
     * setTabTextSize changes them.
     */
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    /**
     * Added to the selected tab's left edge before scrolling. A tab at 300px with an offset of
     * -100 scrolls to 200, leaving the tab 100px in from the left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the view, which gives the
        // HorizontalScrollView something to scroll.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedTextSize, float normalTextSize) {
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clearing first lets a later call rebuild the tabs for a new adapter instead of appending
        // to the old ones.
        tabContainer.removeAllViews();
        // 12dp of side padding in pixels, e.g. 24px at density 2; the cast truncates any fraction.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        // The pager must already have its adapter, since the count and titles are read from it
        // here.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The color state list reacts to the setSelected call in selectTab, so the selected
            // color needs no handling here.
            tab.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Swipes and setCurrentItem calls that change the page both arrive here, so taps and
        // swipes share one selection path.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the pager's current page at once, since no page-change event fires for a page that
        // is already shown.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // Every tab is reset in one pass, so exactly one is selected when position is in range and
        // none otherwise.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
        }
        // getChildAt returns null for an out-of-range position, which skips the scroll.
        View selected = tabContainer.getChildAt(position);
        if (selected != null) {
            // Clamped at 0 so a negative offset near the first tab never asks for a negative
            // scroll.
            smoothScrollTo(Math.max(0, selected.getLeft() + scrollOffset), 0);
        }
    }
}
