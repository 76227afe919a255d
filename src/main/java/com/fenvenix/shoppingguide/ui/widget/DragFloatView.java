/*
 * Moves the view by changing its translation as a finger drags it. Raw screen coordinates are
 * used, so the view's own movement does not shift the reference point between events.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Floating view that follows the finger when dragged
 */
public class DragFloatView extends RelativeLayout {
    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN must be consumed and its position stored, or the following MOVE events are
                // not delivered here.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the change since the previous event; for example, raw x going
                // from 100 to 130 adds 30 to translationX.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
