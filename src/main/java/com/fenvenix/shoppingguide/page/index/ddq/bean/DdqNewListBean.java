/*
 * Plain data holder for one listed item and, through its nested ListBean, for the sub-items under
 * it. Every field has one getter and one setter that store or return the value unchanged, with no
 * checks, defaults or copying. Fields that are never set stay null for strings and lists and zero
 * for numbers. The outer item and ListBean share the same field set, except that only the outer
 * one has type and a list of sub-items.
 */
package com.fenvenix.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    private String id;
    private String title;
    private String image;
    /**
     * Amounts and counts such as coupon_value, price, quan_num, sell_num and quan_over are kept as
     * strings, so any arithmetic needs the caller to parse them and to handle null or non-numeric
     * text.
     */
    private String coupon_value;
    private String price;
    private String quan_num;
    private String sell_num;
    private String quan_over;
    /**
     * Held as a long rather than an int, so values above Integer.MAX_VALUE (2147483647) are kept
     * without overflow.
     */
    private long start_time;
    /**
     * overdue, tag, type and is_video are ints, so an absent value reads back as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int overdue;
    private String new_words;
    private int tag;
    private int type;
    private int is_video;
    private String goods_id;
    private String huodong_type;
    /**
     * Sub-items of this entry; ListBean has no list field of its own, so the nesting is only one
     * level deep.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIs_video() {
        return is_video;
    }

    /**
     * Returns the stored list itself, or null if setList was never called; changes made through
     * the returned list are seen by this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getNew_words() {
        return new_words;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public String getSell_num() {
        return sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Stores the given reference as is, so the caller and this bean share one list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sub-item record mirroring the outer fields minus type and list; as a static nested class it
     * holds no reference to an enclosing DdqNewListBean.
     */
    public static class ListBean {

        private String coupon_value;
        private String goods_id;
        private String huodong_type;
        private String id;
        private String image;
        private int is_video;
        private String new_words;
        private int overdue;
        private String price;
        private String quan_num;
        private String quan_over;
        private String sell_num;
        /**
         * Same long type as the outer start_time, so values moved between the two levels need no
         * narrowing.
         */
        private long start_time;
        private int tag;
        private String title;

        public String getCoupon_value() {
            return coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_video() {
            return is_video;
        }

        public String getNew_words() {
            return new_words;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public String getSell_num() {
            return sell_num;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        /**
         * Like every setter here, stores the value with no range check, so zero or negative values
         * are kept as given.
         */
        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * A null title is stored and later returned as null by getTitle.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
