/*
 * Reports to StatService that a named page has started being shown.
 */
package com.fenvenix.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Page tracking
 */
public class EventTracker {

    public static void trackPage(Context context, String pageName) {
        StatService.onPageStart(context, pageName);
    }
}
