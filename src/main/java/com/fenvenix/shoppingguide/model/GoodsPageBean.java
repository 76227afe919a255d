/*
 * Holds one page of goods as parsed from the JSON response; the fields have getters only, so Gson
 * fills them by reflection.
 */
package com.fenvenix.shoppingguide.model;

import java.util.List;

/**
 * 商品列表的一页，total 为全部商品数
 */
public class GoodsPageBean {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
