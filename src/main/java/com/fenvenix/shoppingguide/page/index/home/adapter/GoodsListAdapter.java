/*
 * Adapter for the common goods list. Each row inflates item_goods and shows the title, the price
 * with a ¥ sign, and the coupon value with sales. The static createHolder and bindGoods let other
 * lists reuse the same row without this adapter; DdqRoundFragment uses createHolder.
 */
package com.fenvenix.shoppingguide.page.index.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：标题、图片、券后价、券和销量
 */
public class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<NormGoodsBean> goodsList = new ArrayList<>();

    /**
     * append false replaces the list, true adds after the current items; either way the whole list
     * is redrawn. E.g. 20 items plus 10 appended gives 30, while a replace with 10 gives 10.
     */
    public void setData(List<NormGoodsBean> list, boolean append) {
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public static RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false)) {
        };
    }

    /**
     * Fills the three text views; coupon 10 with 200 sales shows "10元券  已售200".
     */
    public static void bindGoods(View itemView, NormGoodsBean goods) {
        ((TextView) itemView.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
        ((TextView) itemView.findViewById(R.id.tv_goods_coupon)).setText(goods.getCoupon_value() + "元券  已售" + goods.getSales());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoods(holder.itemView, goodsList.get(position));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
