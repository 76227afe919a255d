/*
 * Forwards each scroll position change to one optional listener after ScrollView has handled it,
 * passing itself with the new and old offsets.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change
 */
public class NotifyingScrollView extends ScrollView {
    private ScrollChangedListener listener;

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is held: setting another replaces it, and setting null stops the
        // reports.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
