/*
 * Builds the pick page as one RecyclerView on a 12-span grid. Module titles and items come from
 * one request and pick goods from another. showRows merges them into rows, with a parallel spans
 * list that the SpanSizeLookup reads by position. Either response may arrive first: each stores
 * its own part and calls showRows, which rebuilds the whole list as module rows followed by goods.
 * A third request sums coupon counts for the subtitle, and pull-to-refresh repeats all three
 * requests.
 */
package com.fenvenix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.NormGoodsBean;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ApiService;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.home.RecyclerPageViews;
import com.fenvenix.shoppingguide.page.index.home.adapter.GoodsListAdapter;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePickGoods;
import com.fenvenix.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.fenvenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 精选页：模块（标题按 title_visible 显示，条目每行 row_quantity 个）、精选商品、今日节省和领券数
 */
public class HomePickPresenter {
    /**
     * Full grid width in spans. Title rows and goods take all 12; module items share the 12 within
     * each row.
     */
    public static final int SPAN = 12;
    private final RecyclerPageViews views;
    /**
     * moduleRows and moduleSpans stay index-aligned, and so do rows and spans. The span lookup
     * reads spans at the same position the adapter binds from rows.
     */
    private final List<Object> moduleRows = new ArrayList<>();
    private final List<Integer> moduleSpans = new ArrayList<>();
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> spans = new ArrayList<>();
    /**
     * Replaced rather than cleared by the goods response; it starts empty so module rows can show
     * before any goods arrive.
     */
    private List<NormGoodsBean> goodsList = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // Returns type 2 for goods, 1 for a title/subtitle string and 0 for a module item;
            // onCreateViewHolder picks the holder by these same numbers.
            return rows.get(position) instanceof NormGoodsBean ? 2 : rows.get(position) instanceof String ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                return GoodsListAdapter.createHolder(parent);
            }
            int layout = viewType == 1 ? R.layout.item_category_level2_title : R.layout.item_today_deploy_grid;
            // Both the title and grid layouts are later bound by casting itemView to TextView, so
            // the root of each layout must be a TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof NormGoodsBean) {
                GoodsListAdapter.bindGoods(holder.itemView, (NormGoodsBean) row);
            } else {
                ((TextView) holder.itemView).setText(row instanceof String ? (String) row : ((HomePageModulesDataBean) row).getTitle());
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    public HomePickPresenter(RecyclerPageViews views) {
        this.views = views;
    }

    public void init() {
        GridLayoutManager layoutManager = views.getGridLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Stays in step with rows because showRows fills both lists before notifying the
                // adapter.
                return spans.get(position);
            }
        });
        views.getRecyclerView().setLayoutManager(layoutManager);
        views.getRecyclerView().setAdapter(adapter);
        views.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Clears and refills both lists from the two sources every time, so whichever response arrives
     * second produces the combined list.
     */
    private void showRows() {
        rows.clear();
        spans.clear();
        rows.addAll(moduleRows);
        spans.addAll(moduleSpans);
        rows.addAll(goodsList);
        for (int i = 0; i < goodsList.size(); i++) {
            spans.add(SPAN);
        }
        adapter.notifyDataSetChanged();
    }

    public void loadData() {
        ApiService api = ApiClient.create("http://api.guide.example/");
        // Shared by all three requests. It only logs and stops the refresh spinner, and leaves any
        // rows already shown in place.
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("HomePickPresenter-->" + throwable);
                views.getSwipeLayout().setRefreshing(false);
            }
        };
        ApiClient.request(api.fetchModules(ParamUtil.route(views.getActivity(), "home/modules")),
                new Action1<List<HomePageModulesListBean>>() {
                    @Override
                    public void call(List<HomePageModulesListBean> modules) {
                        moduleRows.clear();
                        moduleSpans.clear();
                        for (HomePageModulesListBean module : modules) {
                            HomePageModulesInfoBean info = module.getModule_info();
                            // A module gets a full-width row holding its title and subtitle on two
                            // lines only when title_visible is 1.
                            if (info.getTitle_visible() == 1) {
                                moduleRows.add(info.getTitle() + "\n" + info.getSubtitle());
                                moduleSpans.add(SPAN);
                            }
                            // A row_quantity of zero or less is treated as one column, which gives
                            // each item the full 12 spans.
                            int columns = Math.max(1, info.getRow_quantity());
                            List<HomePageModulesDataBean> items = module.getModule_data();
                            // With 5 columns the spans run 2, 2, 2, 2 and then 12 - 4*2 = 4 for
                            // the fifth item; with 3 columns they are 4, 4, 4. A trailing partial
                            // row keeps the narrow spans and is not widened.
                            for (int i = 0; i < items.size(); i++) {
                                moduleRows.add(items.get(i));
                                // 每行最后一个占满余下的宽度，一行正好 columns 个
                                moduleSpans.add(i % columns == columns - 1 ? SPAN - (columns - 1) * (SPAN / columns) : SPAN / columns);
                            }
                        }
                        // Only module rows are rebuilt here, so any goods already loaded stay
                        // after this refresh.
                        showRows();
                    }
                }, onError);
        ApiClient.request(api.fetchPickGoods(ParamUtil.route(views.getActivity(), "home/pick-goods")),
                new Action1<HomePickGoods>() {
                    @Override
                    public void call(HomePickGoods pickGoods) {
                        goodsList = pickGoods.getList();
                        // On success, only the goods response stops the refresh spinner; the
                        // modules response does not.
                        views.getSwipeLayout().setRefreshing(false);
                        views.getTitleView().setText("今日已为用户节省 ¥" + pickGoods.getSaving());
                        views.getBottomLayout().setVisibility(View.VISIBLE);
                        showRows();
                    }
                }, onError);
        // Subscribed directly rather than through ApiClient.request, so work on IO threads and
        // delivery on the main thread are set here explicitly. If the data or its total_saving
        // list is missing, the count stays 0.
        api.fetchCouponTimes(ParamUtil.route(views.getActivity(), "home/coupon-times"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGetCouponTimes>() {
                    @Override
                    public void call(ResponseGetCouponTimes response) {
                        long coupons = 0;
                        if (response.getData() != null && response.getData().getTotal_saving() != null) {
                            for (ResponseGetCouponTimes.DataBean.TotalSavingBean saving : response.getData().getTotal_saving()) {
                                // Sums coupon_num over every total_saving entry; entries of 3 and
                                // 5 show 8.
                                coupons += saving.getCoupon_num();
                            }
                        }
                        views.getSubTitleView().setText("已领券 " + coupons + " 张");
                    }
                }, onError);
    }
}
