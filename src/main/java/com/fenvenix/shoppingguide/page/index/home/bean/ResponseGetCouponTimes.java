/*
 * Holds a response made of an int status, three paging counts (total, size, page), a cac_id
 * string, a long server time and a DataBean. DataBean wraps a list of TotalSavingBean entries,
 * each pairing a long time with a long coupon count. Every getter only returns what its setter
 * stored, with 0 for numbers and null for objects when nothing was set.
 */
package com.fenvenix.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {
    private int status;
    private int total;
    private int size;
    private int page;

    /**
     * The getters for cac_id and server_time sit above their field declarations; field order in
     * the class has no effect on how they behave.
     */
    public String getCac_id() {
        return cac_id;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    private String cac_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private DataBean data;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    private long server_time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an enclosing ResponseGetCouponTimes;
     * total_saving is null until set.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            /**
             * Both values are long, so a value past the int limit of 2147483647 still fits without
             * overflow.
             */
            private long time;
            private long coupon_num;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }
        }
    }
}
