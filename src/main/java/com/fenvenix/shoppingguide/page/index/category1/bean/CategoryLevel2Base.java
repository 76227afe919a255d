/*
 * Serializable page model for one first-level category: its id and name, and the second-level
 * entries listed on that page.
 */
package com.fenvenix.shoppingguide.page.index.category1.bean;

import com.fenvenix.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * 右侧的一页：一个一级分类下的全部条目
 */
public class CategoryLevel2Base implements Serializable {
    private String c_id;
    private String c_name;
    /**
     * Stays null until setCategoryLevel2 is called. The getter returns the list as stored, without
     * copying it.
     */
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
