/*
 * Shows the goods of one round, passed as the "round" argument, in a vertical RecyclerView.
 * onCreateView builds the list, wires a FloatBtnHelper to the floating buttons and app bar that
 * IndexDdqNewFragment exposes statically, and then requests the round's goods, adding them when
 * they arrive. setUserVisibleHint shows the float buttons again when this page becomes the visible
 * one in the pager.
 */
package com.fenvenix.shoppingguide.page.index.ddq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.fenvenix.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.fenvenix.shoppingguide.page.index.home.adapter.GoodsListAdapter;
import com.fenvenix.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 咚咚抢一个场次的商品
 */
public class DdqRoundFragment extends Fragment {
    /**
     * Backing list of the inline adapter. It starts empty, so the list shows nothing until the
     * response arrives.
     */
    private final List<DdqNewListBean> goodsList = new ArrayList<>();
    private FloatBtnHelper floatBtnHelper;

    /**
     * The round travels in the arguments Bundle and is read back when the view is created.
     */
    public static DdqRoundFragment newInstance(String round) {
        Bundle args = new Bundle();
        args.putString("round", round);
        DdqRoundFragment fragment = new DdqRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of this layout is itself the RecyclerView, so it is both the list and the
        // returned view.
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_category_level2, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Reuses the shared goods row, so the text view ids bound below must exist in that
                // layout.
                return GoodsListAdapter.createHolder(parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                DdqNewListBean goods = goodsList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).setText(goods.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPrice());
                // Builds coupon value, number sold and quantity left, e.g. 10, 500 and 20 give
                // "10元券  已抢500  剩20".
                StringBuilder detail = new StringBuilder(goods.getCoupon_value() + "元券  已抢" + goods.getSell_num() + "  剩" + goods.getQuan_over());
                // Each sub-item adds a line with its title and price; a null sub-list adds
                // nothing.
                if (goods.getList() != null) {
                    for (DdqNewListBean.ListBean item : goods.getList()) {
                        detail.append("\n· ").append(item.getTitle()).append(" ¥").append(item.getPrice());
                    }
                }
                ((TextView) holder.itemView.findViewById(R.id.tv_goods_coupon)).setText(detail);
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        });
        // Read statically from IndexDdqNewFragment, which must already return a non-null layout
        // when this view is created.
        LinearLayout numLayout = IndexDdqNewFragment.getFloatNumLayout();
        floatBtnHelper = new FloatBtnHelper(recyclerView, IndexDdqNewFragment.getFloatButtonLayout(), numLayout,
                numLayout.findViewById(R.id.tv_float_btn_num_current),
                numLayout.findViewById(R.id.tv_float_btn_num_total), IndexDdqNewFragment.getFloatToTopLayout());
        floatBtnHelper.setAppBarLayout(IndexDdqNewFragment.getAppBarLayout());
        // Parameters start from the "ddq/goods" route; this page's round is added to them.
        Map<String, String> params = ParamUtil.route(getActivity(), "ddq/goods");
        params.put("round", getArguments().getString("round"));
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchDdqGoods(params), new Action1<DdqNewDataBean>() {
            @Override
            public void call(DdqNewDataBean data) {
                // Adds the returned goods to the backing list, then redraws through the adapter.
                goodsList.addAll(data.getList());
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, ApiClient.logError("DdqRoundFragment"));
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // floatBtnHelper is null until onCreateView runs, and the pager may call this before the
        // view exists.
        if (isVisibleToUser && floatBtnHelper != null) {
            floatBtnHelper.show();
        }
    }
}
