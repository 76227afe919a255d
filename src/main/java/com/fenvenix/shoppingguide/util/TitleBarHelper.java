/*
 * Sets the title bar's background to the theme color, with an alpha that grows linearly with
 * scroll distance.
 */
package com.fenvenix.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.util.common.DensityUtil;

/**
 * 标题栏随滚动渐显：滚过 120dp 时完全不透明
 */
public class TitleBarHelper {

    public static void updateTitleBar(Context context, int scrollY, int oldScrollY, View titleBar) {
        float alpha = Math.min(1f, Math.max(0, scrollY) / (float) DensityUtil.dp2px(120));
        int color = context.getResources().getColor(R.color.color_theme);
        // Keeps the theme color's RGB and replaces its alpha byte. At density 2, a scrollY of 120
        // out of 240px gives 0.5, so the alpha byte is 127.
        titleBar.setBackgroundColor(((int) (alpha * 255) << 24) | (color & 0xFFFFFF));
    }
}
