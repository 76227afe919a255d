/*
 * Holds one category id for the whole process in a static field, read and written through static
 * accessors.
 */
package com.fenvenix.shoppingguide.common.cache;

/**
 * The category id the home page should show, "-1" for none
 */
public class CategoryCache {
    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
