package com.fenvenix.shoppingguide.model;

/**
 * 商品列表里的一件商品
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String pic;
    private double price;
    private double original_price;
    private double coupon_value;
    private int sales;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public int getSales() {
        return sales;
    }

    /**
     * The flag arrives as an int and only the value 1 counts as invalid, so 0, 2 or a missing
     * field all read as valid.
     */
    public boolean isInvalid() {
        return invalid == 1;
    }
}
