/*
 * Reads the private "user" preferences file. Someone counts as logged in whenever that file holds
 * a "uid" key, whatever its value.
 */
package com.fenvenix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态，由登录页写入
 */
public class LoginChecker {
    public static final String PREFS = "user";

    public static SharedPreferences user(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return user(context).contains("uid");
    }
}
