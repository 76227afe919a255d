/*
 * Holds one first-level category: the id and the title shown on its left-hand tab; only the title
 * can be read back.
 */
package com.fenvenix.shoppingguide.page.index.category1.bean;

/**
 * 一级分类，即左侧的一个标签
 */
public class CategoryLevel1 {
    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
