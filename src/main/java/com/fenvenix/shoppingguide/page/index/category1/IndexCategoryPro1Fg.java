/*
 * Shows a two-level category screen: a vertical tab list of top categories beside a vertical pager
 * whose pages hold each category's entries, under a search bar prefilled with a hot keyword.
 * initViews inflates the layout, stores the tab layout, pager and activity in static fields, then
 * calls lazyLoad, which fills the search text and, if no adapter is set yet, calls loadCategories.
 * loadCategories fetches on an io thread; on the main thread it turns each top category into one
 * tab and one page of entries and hands them to the static setupTabs and setCategoryItems.
 * Listeners from initView keep tab and page selection in step, failures show a reload panel whose
 * button calls loadCategories again, and onDestroyView unbinds the views and clears the statics.
 */
package com.fenvenix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenvenix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenvenix.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.fenvenix.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.fenvenix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenvenix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.fenvenix.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.fenvenix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.fenvenix.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.util.common.DensityUtil;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页超级分类
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {
    /**
     * Static, like adapter, tabLayout and viewPager: every instance shares them, and the last call
     * to initViews wins. The static setupTabs and setCategoryItems depend on that. onDestroyView
     * lets them go.
     */
    static FragmentActivity activity;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Replaced by every loadCategories call; setCategoryItems writes into whichever adapter is
     * current and does nothing once onDestroyView has set it to null.
     */
    static CategoryLevel2FgAdapter adapter;
    /**
     * Picked by loadHotSearch and sent to the search page by the search bar click; stays null
     * until loadHotSearch runs with tvSearch bound.
     */
    Goods_Search_Hot_New hotSearch;
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;

    public IndexCategoryPro1Fg() {
    }

    public static IndexCategoryPro1Fg newInstance() {
        // The arguments Bundle is empty; nothing in this class reads it.
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 加载填空数据
     */
    @Override
    protected void lazyLoad() {
        // This runs only after initViews has set isPrepared. Until then the static viewPager
        // may not be assigned yet.
        if (isVisibleToUser && isPrepared) {
            // Runs on every call that passes the check, so the keyword is refreshed each time,
            // while the categories are fetched only when the pager has no adapter.
            loadHotSearch();
            try {
                // loadCategories installs an adapter before it sends the request. After that this
                // check skips fetching again, even while a request is still pending. Later reloads
                // come only from the reload button or onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e1) {
                // Any exception from the fetch setup is logged and not rethrown.
                LogUtil.error("IndexFragments-error-->" + e1.toString());
            }
        }
    }

    /**
     * 页面统计开始
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name passed here must equal the one passed to onPageEnd in onInvisible so the
        // two statistics calls pair up.
        StatService.onPageStart(getActivity().getApplicationContext(),
                "超级分类");
        StatAgent.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    /**
     * 页面统计结束
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page only while isVisibleToUser is set; an exception, such as one from
        // getActivity() returning null after detach, is logged instead of thrown.
        if (isVisibleToUser) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(),
                        "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e1) {
                LogUtil.error("IndexFragments-error-->" + e1.toString());
            }
        }
    }

    private void loadHotSearch() {
        // Does nothing until the views are bound, and hotSearch then keeps its earlier value.
        if (tvSearch != null) {
            // Reads the list shared by IndexHomePresenter; the loop keeps the last entry whose
            // assign is 1, so for [A assign 0, B assign 1, C assign 1] hotSearch becomes C, and
            // with no match it stays the freshly created bean.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotBean : hotSearchList) {
                if (hotBean.getAssign() == 1) {
                    hotSearch = hotBean;
                }
            }
            String keyword = hotSearch.getName();
            // TextUtils.isEmpty also covers a null name, so a missing keyword shows "搜索".
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 创建 View
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container does not receive the view here.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The views and activity must be assigned before isPrepared is set and lazyLoad runs,
        // because lazyLoad reads viewPager and loadCategories reads activity.
        activity = getActivity();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化操作
     */
    @Override
    protected void initView() {
        // If hotSearch has no name, a new bean with name and description "搜索", type 0 and assign 1
        // replaces it, so the search page always receives a bean under "intent_search_data_from",
        // and later clicks reuse that bean until loadHotSearch runs again.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*活动搜索页页面跳转*/
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                // Uses the static activity, which is set in initViews and set to null in
                // onDestroyView.
                activity.startActivity(intent);
            }
        });
        setListeners();
    }

    private void setListeners() {
        // Needs tabLayout and viewPager already assigned by initViews; if either is null these
        // calls throw.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {
                // A tab's position equals its page's position, because loadCategories builds tab i
                // and page i from the same data entry.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // When the pager's onPageSelected callback fires, it selects the tab at the same position, which
            // keeps the two in step.
            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * Every call replaces the adapter with a new empty one, then fetches. This applies to the
     * first load, the reload button and onRefresh.
     */
    private void loadCategories() {
        // INVISIBLE rather than GONE keeps the category area's layout space while the loading
        // panel shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
        // The adapter starts with an empty list and uses the activity's fragment manager, so
        // activity must be non-null, which holds only between initViews and onDestroyView.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel2BaseList);
        viewPager.setAdapter(adapter);
        // An 80dp gap between pages, converted to pixels and filled with white.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error panel left by an earlier failure when this call is a retry.
        linearErrorReload.setVisibility(View.GONE);
        // The request route "r" is "home/agg-class" with "type" "0"; each value is wrapped by
        // ParamUtil, and buildParams then builds the final parameters using the activity.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("r", ParamUtil.wrapValue("home/agg-class"));
        parameters.put("type", ParamUtil.wrapValue("0"));
        ApiClient.create("http://api.guide.example/")
                .fetchCategoryPro(ParamUtil.buildParams(parameters, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategory) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategory.getStatus());
                        // 页面已销毁（View 已解绑）时不再处理
                        if (linearLoading == null) {
                            return;
                        }
                        // A null response shows the reload panel; an exception in the callback
                        // goes to the error callback.
                        if (responseCategory != null) {
                            List<ResponseCategoryPro.DataBean> dataList = responseCategory.getData();
                            /*一级类目列表*/
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            /*二级类目列表*/
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>();
                            // Each data entry at index i yields exactly one tab (CategoryLevel1)
                            // and one page (CategoryLevel2Base), which keeps tab and page
                            // positions aligned.
                            for (int i = 0; i < dataList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataList.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                categoryLevel1List.add(categoryLevel1);

                                String c_name = dataBean.getName();
                                String headerPic = dataBean.getBanner();

                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                                // Page entries come in a fixed order: a title item (type 4) if the
                                // name is non-empty, a banner item (type 2) if the banner is
                                // non-empty, then one type 1 item per sub class; for example a
                                // name, a banner and 3 sub classes give types [4, 2, 1, 1, 1].
                                if (!TextUtils.isEmpty(c_name)) {
                                    // The page's c_id and c_name are set only here, so a category
                                    // without a name leaves them unset on its page.
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(c_name);
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }
                                if (!TextUtils.isEmpty(headerPic)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(headerPic);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    categoryLevel2List.add(categoryLevel2);
                                }

                                /*adapter添加的分类*/
                                List<CategoryLevel2> subCategoryLevel2List = new ArrayList<>();
                                /*子无限分类*/
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeanList = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassBeanList) {
                                    CategoryLevel2 subCategoryLevel2 = new CategoryLevel2();
                                    // Sub items take their parent's cid and position i but their
                                    // own name, icon and jump fields.
                                    subCategoryLevel2.setParentPosition(i);
                                    subCategoryLevel2.setC_id(dataBean.getCid());
                                    subCategoryLevel2.setItem_type(1);
                                    subCategoryLevel2.setTitle(subClassBean.getName());
                                    subCategoryLevel2.setPic(subClassBean.getIcon());
                                    subCategoryLevel2.setJump_type(subClassBean.getJump_type());
                                    subCategoryLevel2.setJump_value(subClassBean.getJump_value());
                                    subCategoryLevel2List.add(subCategoryLevel2);
                                }
                                categoryLevel2List.addAll(subCategoryLevel2List);
                                categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                                categoryLevel2BaseList.add(categoryLevel2Base);
                            }
                            // The panels switch before tabs and pages are filled, so the data
                            // appears in an already visible area.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Both calls go through the static fields, which hold the views of the
                            // most recent initViews.
                            setupTabs(categoryLevel1List);
                            setCategoryItems(categoryLevel2BaseList);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The reload panel is shown before logging; showErrorReload itself does
                        // nothing once the views are unbound.
                        showErrorReload();
                        /* 处理异常 */
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorReload() {
        // The null check keeps a callback that arrives after onDestroyView from touching unbound
        // views.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the previous listener, so repeated failures leave a
            // single handler on the button.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    public static void setupTabs(List<CategoryLevel1> categoryLevel1List) {
        /*设置适配器*/
        tabLayout.setTabHeight(DensityUtil.dp2px(45f));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key; event is not read.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind sets the @Bind fields to null, which pending callbacks test; clearing
        // the statics afterwards affects every instance, since they all share these fields.
        ButterKnife.unbind(this);
        activity = null;
        adapter = null;
        tabLayout = null;
        viewPager = null;
    }

    public static void setCategoryItems(List<CategoryLevel2Base> categoryLevel2BaseList) {
        // Does nothing when no adapter is set, for example after onDestroyView.
        if (adapter != null) {
            /*adapter设置适配器*/
            adapter.setData(categoryLevel2BaseList);
        }
    }
}
