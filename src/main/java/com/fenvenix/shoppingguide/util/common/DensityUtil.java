/*
 * Converts dp to pixels using the system display density, rounding by adding 0.5 before
 * truncating.
 */
package com.fenvenix.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
