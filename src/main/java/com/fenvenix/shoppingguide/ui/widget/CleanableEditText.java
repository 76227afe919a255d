/*
 * An AppCompatEditText with only the two-argument constructor, so it can be inflated from XML with
 * attributes but not built with just a Context.
 */
package com.fenvenix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索输入框
 */
public class CleanableEditText extends AppCompatEditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
