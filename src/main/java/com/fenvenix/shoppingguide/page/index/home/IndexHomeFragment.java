/*
 * Builds the home screen: a title bar with search and footprint entries, a tab strip over a view
 * pager, a pop-up panel whose grid items select pager pages, an error-reload layout and a
 * draggable floating image. Data loading is delegated to IndexHomePresenter, created in
 * initPresenter, which works through the HomeFragmentViews getters. initView reads both the static
 * and the @Bind view fields and calls the presenter, so initViews, ButterKnife binding and
 * initPresenter must all run before it. The panel's open or closed state lives in popState, which
 * toggleDeployPanel changes and initView resets.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.common.cache.CategoryCache;
import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.ui.widget.DragFloatView;
import com.fenvenix.shoppingguide.ui.widget.HackyViewPager;
import com.fenvenix.shoppingguide.ui.widget.MyGridView;
import com.fenvenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenvenix.shoppingguide.util.EventTracker;
import com.fenvenix.shoppingguide.util.common.DensityUtil;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * Most view fields are static so the static methods below can reach them without an instance. They
 * are only assigned in initViews, so every static method needs that to have run first. A newer
 * instance overwrites the values of an older one, and onDestroyView clears them.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeFragmentViews {
    /**
     * Set in initPresenter and cleared in onDestroy. refreshTodayData and reloadAllData need it to
     * be non-null first.
     */
    private static IndexHomePresenter presenter;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    public static HackyViewPager viewPager;
    private static TextView tvTodayChoseType;
    private static MyGridView gridTodayDeploy;
    private static LinearLayout layoutTodayPop;//点击后部署的全部板块
    private static ImageView imgTodayDeploy;//全部板块-向下箭头图标
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    private static View viewCutLine;
    private CustomTabLayout tabLayout;
    private static Animation deployRotateAnim;//点击全部板块图标
    private static Animation popAnim;//点击后部署的全部板块进入退出的动画
    private static Animation popDismissAnim;//点击后部署的全部板块进入退出的动画
    private static int popState;//点击后部署的全部板块状态 0-收起 1-展开
    private static View viewPopClose;//点击后部署的全部板块_点击背景关闭
    /**
     * Set by applyPushedPage and cleared when the view is torn down in onDestroyView().
     */
    public static boolean isPushPending = false;
    private PageVisibilityListener visibilityListener;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatToTop;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearTitleTodayNew;//今日新品


    /**
     * Receives true from onVisible and false from onInvisible; nothing is called while
     * visibilityListener is null.
     */
    public interface PageVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }


    /**
     * Reloads only the category list.
     */
    public static void refreshTodayData() {
        presenter.loadClassifyList();
    }

    /**
     * Repeats the first three presenter calls of initView in the same order, but does not repeat
     * initErrorReload.
     */
    public static void reloadAllData() {
        presenter.initTitleBar();
        presenter.loadClassifyList();
        presenter.loadFloatAd();
    }

    // Switches to the tab whose category id is stored in CategoryCache
    public static void applyPushedPage() {
        // A push is acted on only when the panel layout exists, meaning the view is created, and
        // IndexActivity has flagged a push; otherwise the method does nothing.
        isPushPending = layoutTodayPop != null && IndexActivity.isFromPush;
        if (isPushPending) {
            // Closing the panel first keeps it from staying open over the new page, and the call
            // does nothing if the panel is already hidden.
            toggleDeployPanel(false);
            // Falls back to the first page when the list is empty or no cid matches.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                String cid = CategoryCache.getCurrentCid();
                // The loop has no break, so the last match wins. Example: cids 3, 7, 9 with a
                // cached cid of "7" give page 1, while a cached "-1" that matches nothing leaves
                // page 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {

                    // Appending "" turns the cid into a String so that equals can compare it with
                    // the cached string value.
                    String rest_cid = todayClassifyList.get(i).getCid() + "";
                    if (rest_cid.equals(cid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // The flag is cleared before switching, so a second call does nothing until
            // IndexActivity sets it again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Used by the grid's item clicks and by the pick tab; the position is passed to the pager
     * unchanged.
     */
    private void selectPage(int position) {
        toggleDeployPanel(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Returns false only when Back is pressed while the panel is hidden, which leaves the key to
     * the caller. Back with the panel open closes it and returns true, and any other key also
     * returns true. layoutTodayPop must be set, so this works only between initViews and
     * onDestroyView.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(layoutTodayPop.isShown()){
                toggleDeployPanel(false);
            }else{
                return false;
            }
        }
        return true;

    }

    /**
     * The presenter fills the grid before the listener is attached. This runs each time the panel
     * opens from the closed state, so the listener is replaced each time.
     */
    private void bindDeployGrid() {
        presenter.initDeployGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Hides the floating button group after a category is picked.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both navigation handlers record a stat event, close the panel and then leave the page, so
     * the panel is already closed when the user comes back.
     */
    private void openSearch() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPanel(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleDeployPanel(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle. setArguments must be called
     * before the fragment is attached, so it is called right after construction.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opening always runs: it plays the 0_180 rotation on the arrow, shows the panel, animates the
     * grid in, shows the type label, sets popState to 1 and hides the floating button group.
     * Closing acts only while the panel is shown, so repeated closes do nothing. deployRotateAnim
     * must already be non-null because reset() is called on it first, and the click listener in
     * initView loads it before the first open.
     */
    private static void toggleDeployPanel(boolean show) {
        if (show) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);
                // The panel is hidden and viewPopClose made clickable only when the grid's dismiss
                // animation ends, while the type label hides as the animation starts.
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState changes to 0 immediately, not when the animation ends.
                popState = 0;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Replaces the static presenter. initView calls the presenter, so this has to run before
     * initView.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reports the page start with the class's simple name plus a fixed suffix, then tells any
     * listener that the page is visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_\u9996\u9875");
        EventTracker.trackPage(getContext(), "\u9996\u9875");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(false);
        }
        // The page end is reported only while isVisibleToUser is still set. This keeps it paired with
        // the onPageStart call in onVisible.
        if (this.isVisibleToUser) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }


    @Override
    public MyGridView getGridView() {
        return gridTodayDeploy;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Adds the custom tab strip into the tab frame, starts the presenter loads and wires up the
     * click and page listeners.
     */
    @Override
    protected void initView() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int offset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(offset);
        presenter.initTitleBar();
        presenter.loadClassifyList();
        presenter.loadFloatAd();
        presenter.initErrorReload();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // popState is static and may still read 1 from an earlier view, so it is reset to closed
        // here for the newly inflated panel.
        popState = 0;
        // Taps on the background view and on the panel itself both close the panel.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading the animation here makes sure deployRotateAnim is non-null before
                // toggleDeployPanel calls reset() on it.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);

                imgTodayDeploy.setAnimation(deployRotateAnim);
                // When popState is 0, the grid is filled and the panel opens. When it is 1, the
                // panel closes and the pager is made not focusable.
                if (popState == 0) {
                    bindDeployGrid();
                    toggleDeployPanel(true);

                } else if (popState == 1) {
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);
                }

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Page 0 gives the pick tab one text color and any other page gives it another, so the
            // color shows whether the pick page is selected.
            @Override
            public void onPageSelected(int position) {
                if (position==0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                }else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before showing page 0.
                tabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the @Bind fields; the static views are let go here too.
        ButterKnife.unbind(this);
        viewPager = null;
        tvTodayChoseType = null;
        gridTodayDeploy = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        viewCutLine = null;
        viewPopClose = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        linearFloatToTop = null;
        relativeFloatBtn = null;
        linearTitleTodayNew = null;
        // Resets the cached cid to "-1", so a later applyPushedPage lands on page 0 unless an
        // item's cid also reads "-1".
        CategoryCache.setCurrentCid("-1");
        // No push can be pending once the view is gone.
        isPushPending = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    /**
     * Handles only the search bar and footprint ids registered in initView; any other view id
     * falls through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }

    }

}
