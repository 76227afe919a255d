/*
 * Builds a row of three equal-width text tabs from ORDERS, with the first one selected at start.
 * Tapping a tab selects only that tab and reports its index to the listener (0 综合, 1 销量, 2 价格).
 * Tapping the already selected tab reports it again.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;

/**
 * 商品排序：0 综合，1 销量，2 价格从低到高
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] ORDERS = {"综合", "销量", "价格"};
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final int sort = i;
            TextView order = new TextView(context);
            order.setText(ORDERS[i]);
            order.setGravity(Gravity.CENTER);
            // The selected state drives the text color through the selector_tab_text color list.
            order.setSelected(i == 0);
            order.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            order.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is set by child index, which matches sort only while the tabs are
                    // the only children.
                    for (int j = 0; j < getChildCount(); j++) {
                        getChildAt(j).setSelected(j == sort);
                    }
                    if (listener != null) {
                        listener.onOrderChange(sort);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row width equally among the tabs.
            addView(order, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Taps before a listener is set only change the selection.
     */
    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
