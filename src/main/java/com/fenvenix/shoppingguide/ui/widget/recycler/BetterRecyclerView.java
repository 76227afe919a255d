/*
 * Stops intercepting a drag once its horizontal distance from the down point exceeds its vertical
 * distance, so a horizontally swiping parent such as a ViewPager can take the gesture. Otherwise
 * interception works as usual.
 */
package com.fenvenix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that leaves mostly horizontal drags to its parent, such as a ViewPager
 */
public class BetterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
