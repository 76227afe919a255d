/*
 * Loads the nine page's navigation entries and tab list in one request, then builds the navigation
 * grid and a tab pager from them. loadData shows the loading layout only for the first-load code
 * and hides any earlier error first. Both callbacks hide the loading layout and stop the refresh
 * spinner. A failure shows the error layout, whose button retries as a first load. refresh is
 * loadData with the refresh code.
 */
package com.fenvenix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.home.adapter.HomePagerAdapter;
import com.fenvenix.shoppingguide.page.index.nine.IndexNineView;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.fenvenix.shoppingguide.ui.widget.TextListAdapter;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 9块9：导航入口、标签和每个标签的商品页
 */
public class IndexNinePresenterImpl implements IndexNinePresenter {
    private final IndexNineView view;

    public IndexNinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int requestCode) {
        // Only a first load shows the full loading layout; a refresh only has its swipe spinner
        // cleared in the callbacks.
        if (requestCode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchNineIndex(ParamUtil.route(view.getHostActivity(), "nine/index")),
                new Action1<Map<String, List<Today_Classify>>>() {
                    @Override
                    public void call(Map<String, List<Today_Classify>> data) {
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        List<Today_Classify> navigation = data.get("navigation");
                        // One grid column per navigation entry keeps them all in a single row, so
                        // 5 entries give 5 columns; max keeps at least one column for an empty
                        // list.
                        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, navigation.size())));
                        view.getNavigationRecycler().setAdapter(new TextListAdapter(navigation));
                        // Tabs use the nine/goods route and no pick page, so every tab, the first
                        // included, is a category list.
                        view.getViewPager().setAdapter(new HomePagerAdapter(view.getChildManager(), data.get("tabs"), "nine/goods", false));
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexNinePresenterImpl-->" + throwable);
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set again on every failure. A retry uses the first-load
                        // code, so the loading layout shows again.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }
}
