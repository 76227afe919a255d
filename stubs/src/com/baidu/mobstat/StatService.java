/*
 * Stand-in for Baidu's page statistics SDK, which no registry serves: it only logs the page names.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.i("StatService", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i("StatService", "page end " + pageName);
    }
}
