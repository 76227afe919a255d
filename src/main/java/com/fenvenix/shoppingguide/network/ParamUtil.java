/*
 * Turns request values into the string query map that ApiService expects, always adding the app's
 * package name.
 */
package com.fenvenix.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ParamUtil {

    public static String wrapValue(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * 请求参数，附带应用包名
     */
    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", not an empty string.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // This is written after the loop, so it replaces any app key the caller supplied.
        result.put("app", context.getPackageName());
        return result;
    }

    /**
     * 只带路由 r 的请求参数
     */
    public static Map<String, String> route(Context context, String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", wrapValue(route));
        return buildParams(params, context);
    }
}
