/*
 * A Serializable search-word record with a getter and setter for every field except act, which can
 * only be written. The field names match the server's keys so Gson can fill them.
 */
package com.fenvenix.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 搜索热词；assign 为 1 的词显示在搜索框
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private String describe;
    private int type;
    private int assign;
    /**
     * act has a setter but no getter, so nothing in this class reads it back.
     */
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
