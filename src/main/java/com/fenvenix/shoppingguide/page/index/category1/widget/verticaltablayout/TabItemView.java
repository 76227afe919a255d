/*
 * Base for tab views: a FrameLayout whose Checkable methods setChecked, isChecked and toggle are
 * left to subclasses.
 */
package com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Tab item
 */
public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }
}
