/*
 * Turns ViewPager's horizontal paging into vertical paging. The page transformer cancels the
 * default sideways slide and moves each page by its height instead. Touch events have their
 * coordinates swapped and rescaled, so ViewPager's horizontal drag logic sees vertical drags as
 * horizontal ones.
 */
package com.fenvenix.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager：页面按高度排布，触摸的横纵坐标互换
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Shifting X by width * -position undoes the pager's own sideways offset. Shifting
                // Y by height * position stacks the pages vertically, e.g. position 1 puts the
                // next page one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps y across the width and x across the height. On a 400x800 view a touch at (100, 400)
        // becomes (200, 200).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // setLocation changed the event in place, so a second swap restores it for the child
        // views, e.g. (200, 200) goes back to (100, 400).
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
