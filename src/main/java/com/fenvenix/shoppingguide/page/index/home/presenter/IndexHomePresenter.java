/*
 * Loads the home screen data into the views given by HomeFragmentViews. Hot words set the title
 * bar hint. The classify list builds the tab pager with a pick page in front. A floating ad is
 * shown or hidden depending on whether it has an image. The classify and hot-word lists are kept
 * in static fields, so initDeployGrid reads the last loaded classify names and shows an empty grid
 * until loadClassifyList succeeds. toSearch passes the chosen hot word, or a default one, to the
 * search screen.
 */
package com.fenvenix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.home.HomeFragmentViews;
import com.fenvenix.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenvenix.shoppingguide.page.index.home.adapter.HomePagerAdapter;
import com.fenvenix.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenvenix.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 首页：标题栏热词、分类标签和页面、全部分类面板、浮动广告
 */
public class IndexHomePresenter {
    /**
     * Replaced as a whole on each successful classify load; as set here, index 0 is the added pick
     * entry that matches the pager's pick page.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private HomeFragmentViews views;
    /**
     * Holds the last hot word with assign 1; it stays null until one arrives, and toSearch then
     * builds a default.
     */
    private Goods_Search_Hot_New hotSearch;

    public IndexHomePresenter(HomeFragmentViews views) {
        this.views = views;
    }

    /**
     * Builds a new handler for each call; it shows the error layout only when the view returns
     * one.
     */
    private Action1<Throwable> showError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("IndexHomePresenter-->" + throwable);
                if (views.getErrorReloadLayout() != null) {
                    views.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        };
    }

    public void initTitleBar() {
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchHotSearch(ParamUtil.route(views.getHostActivity(), "search/hot-words")),
                new Action1<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void call(List<Goods_Search_Hot_New> list) {
                        hotSearchList = list;
                        // If several words have assign 1, the last one wins. If none has it, the
                        // hotSearch from an earlier load is kept, because the field is never
                        // reset.
                        for (Goods_Search_Hot_New hotBean : list) {
                            if (hotBean.getAssign() == 1) {
                                hotSearch = hotBean;
                            }
                        }
                        if (hotSearch != null && views.getTitleSearchDesc() != null) {
                            views.getTitleSearchDesc().setText(hotSearch.getName());
                        }
                    }
                }, ApiClient.logError("IndexHomePresenter"));
    }

    public void loadClassifyList() {
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchClassify(ParamUtil.route(views.getHostActivity(), "home/classify")),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> list) {
                        if (views.getErrorReloadLayout() == null) {
                            return;
                        }
                        List<Today_Classify> classifyList = new ArrayList<>();
                        // A pick entry with cid 0 goes first so that page 0, which
                        // HomePagerAdapter serves as the pick fragment, still has a tab title and
                        // a slot in the count.
                        classifyList.add(new Today_Classify(0, "精选"));
                        classifyList.addAll(list);
                        todayClassifyList = classifyList;
                        views.getErrorReloadLayout().setVisibility(View.GONE);
                        views.getViewPager().setAdapter(new HomePagerAdapter(views.getPageFragmentManager(), classifyList, "goods/list", true));
                        views.getTabLayout().setViewPager(views.getViewPager());
                        // Runs only after the pager has its adapter and the tabs are bound to it.
                        IndexHomeFragment.applyPushedPage();
                    }
                }, showError());
    }

    public void loadFloatAd() {
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchInfo(ParamUtil.route(views.getHostActivity(), "home/float-ad")),
                new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> ad) {
                        // An ad counts only when its image value is present and non-empty; a null
                        // map also hides the float view.
                        boolean hasAd = ad != null && ad.get("image") != null && !ad.get("image").isEmpty();
                        if (views.getDragFloatView() != null) {
                            views.getDragFloatView().setVisibility(hasAd ? View.VISIBLE : View.GONE);
                            // The image value is stored as the float image's content description
                            // and cleared when there is no ad.
                            views.getFloatImage().setContentDescription(hasAd ? ad.get("image") : null);
                        }
                    }
                }, ApiClient.logError("IndexHomePresenter"));
        // The close listener is set at call time, without waiting for the ad response.
        views.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                views.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    public void initErrorReload() {
        views.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.reloadAllData();
            }
        });
    }

    public void initDeployGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        views.getGridView().setAdapter(new ArrayAdapter<>(views.getHostActivity(), R.layout.item_today_deploy_grid, names));
    }

    public void toSearch() {
        Intent intent = new Intent(views.getHostActivity(), GoodsSearchProActivity.class);
        Goods_Search_Hot_New bean = hotSearch;
        // Without a hot word, a default bean named search with assign 1 is sent, so the search
        // screen always gets an extra.
        if (bean == null) {
            bean = new Goods_Search_Hot_New();
            bean.setName("搜索");
            bean.setDescribe("搜索");
            bean.setAssign(1);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_search_data_from", bean);
        intent.putExtras(bundle);
        views.getHostActivity().startActivity(intent);
    }
}
