/*
 * Stand-in for the StatAgent analytics SDK, which no registry serves: it only logs the page names
 * and events.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static String currentPage;

    public static void onPageStart(String pageName) {
        currentPage = pageName;
        Log.i("StatAgent", "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.i("StatAgent", "page end " + currentPage);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatAgent", "event " + eventId + " " + label);
    }
}
