/*
 * A Serializable record for one row of the second-level category list, written through setters.
 * item_type picks the row layout, and jump_type with jump_value decide what a tap opens.
 * parentPosition, c_id and pic have setters but no getters, so nothing in this class reads them
 * back.
 */
package com.fenvenix.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * 二级分类页的一项；item_type 4 标题，2 横幅，1 子分类
 */
public class CategoryLevel2 implements Serializable {
    private int parentPosition;
    private String c_id;
    private int item_type;
    private String title;
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
