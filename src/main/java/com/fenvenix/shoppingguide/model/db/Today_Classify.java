/*
 * Pairs a numeric category id with its display name, both set once in the constructor and exposed
 * through getters only.
 */
package com.fenvenix.shoppingguide.model.db;

/**
 * 首页分类
 */
public class Today_Classify {
    private int cid;
    private String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
