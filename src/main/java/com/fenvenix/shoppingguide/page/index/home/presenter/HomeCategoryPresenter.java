/*
 * Drives a paged goods list for one category. init wires the RecyclerView, scroll, sort,
 * pull-to-refresh and reload triggers, and every trigger ends in load. load requests one page
 * using the route, category id, current sort and page number. On success it replaces or extends
 * the adapter data and updates the empty view, end-of-list footer, count title and sort subtitle.
 * The loading flag, page and total are shared between the scroll listener and the callbacks, so
 * only one next-page request runs at a time and requests stop once every item is shown.
 */
package com.fenvenix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.fenvenix.shoppingguide.model.GoodsPageBean;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.home.IndexListViewProvider;
import com.fenvenix.shoppingguide.page.index.home.adapter.GoodsListAdapter;
import com.fenvenix.shoppingguide.ui.widget.FloatBtnHelper;
import com.fenvenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenvenix.shoppingguide.util.common.LogUtil;

import java.util.Map;

import rx.functions.Action1;

/**
 * 分类商品列表：排序、分页、空列表和重新加载
 */
public class HomeCategoryPresenter {
    private static final String[] SORT_NAMES = {"综合", "销量", "价格"};
    private final IndexListViewProvider views;
    private final String route;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private FloatBtnHelper floatBtnHelper;
    private int sort;
    private int page;
    private int total;
    /**
     * Set when each request starts and cleared in both callbacks; while it is true, the scroll
     * listener asks for no further page.
     */
    private boolean loading;

    public HomeCategoryPresenter(IndexListViewProvider views, String route) {
        this.views = views;
        this.route = route;
    }

    public void init(FloatBtnHelper floatBtnHelper) {
        this.floatBtnHelper = floatBtnHelper;
        final RecyclerView recyclerView = views.getRecyclerView();
        recyclerView.setLayoutManager(views.getFloatBtnLayout());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = views.getFloatBtnLayout().findLastVisibleItemPosition();
                // Prefetches when the last visible item is within three of the end: with 20 items
                // loaded out of a total of 45, position 17 triggers page + 1. It stops once the
                // item count reaches total.
                if (!loading && adapter.getItemCount() < total && last >= adapter.getItemCount() - 3) {
                    load(page + 1);
                }
            }
        });
        views.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int newSort) {
                sort = newSort;
                // A sort change restarts at page 1, so the list is rebuilt under the new order
                // rather than extended.
                load(1);
            }
        });
        views.getSwipeLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        views.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(1);
            }
        });
        // Loads the first page once the adapter and all listeners are in place.
        load(1);
    }

    public void load(final int newPage) {
        loading = true;
        Map<String, String> params = ParamUtil.route(views.getActivity(), route);
        params.put("cid", views.getCategoryId());
        params.put("sort", String.valueOf(sort));
        params.put("page", String.valueOf(newPage));
        // The error layout is found as the reload button's parent view, so the button must sit
        // directly inside the layout that is shown or hidden.
        final View errorLayout = (View) views.getReloadButton().getParent();
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchGoodsList(params), new Action1<GoodsPageBean>() {
            @Override
            public void call(GoodsPageBean data) {
                loading = false;
                // page advances only on success, so a failed next-page request is retried with the
                // same number on the next scroll.
                page = newPage;
                total = data.getTotal();
                views.getSwipeLayout().setRefreshing(false);
                errorLayout.setVisibility(View.GONE);
                // The second argument is true only for pages after the first; this is what tells a
                // fresh list apart from a further page.
                adapter.setData(data.getList(), newPage > 1);
                if (floatBtnHelper != null) {
                    floatBtnHelper.setTotal(total);
                }
                views.getEmptyView().setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                // The bottom layout shows only when something was found and every item has now
                // been loaded.
                views.getBottomLayout().setVisibility(total > 0 && adapter.getItemCount() >= total ? View.VISIBLE : View.GONE);
                views.getTitleView().setText("共" + total + "件商品");
                views.getSubTitleView().setText("按" + SORT_NAMES[sort] + "排序");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                loading = false;
                LogUtil.error("HomeCategoryPresenter-->" + throwable);
                views.getSwipeLayout().setRefreshing(false);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
