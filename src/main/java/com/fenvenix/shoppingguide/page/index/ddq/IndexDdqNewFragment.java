package com.fenvenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.fenvenix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.ui.widget.HackyViewPager;
import com.fenvenix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.fenvenix.shoppingguide.util.EventTracker;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 描述：咚咚抢
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    //浮动按钮相对布局
    private static RelativeLayout floatButtonLayout;
    //浮动回顶布局
    private static LinearLayout floatToTopLayout;
    //浮动按钮数字布局
    private static LinearLayout floatNumLayout;
    private static TextView floatNumCurrent, floatNumTotal;
    //协调布局
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    //AppBarLayout滑动的offset
    public static int scrollOffset = 0;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private IndexDdqPresenter presenter;

    /**
     * These static getters return the views from whichever instance ran initViews last. They are
     * null until any instance has run it, and again once its view is destroyed.
     */
    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * The event is ignored, so every key except Back returns true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexDdqNewFragment newInstance(String tag) {

        Bundle args = new Bundle();
        // The value is stored under the key "tag", and anything reading it back must use the same
        // key.
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initView sets isPrepared and then calls this, so a page that
        // is already visible loads at that point.
        if (isVisibleToUser && isPrepared) {
            try {
                // An adapter on the pager means data was already loaded, so repeat calls do not
                // load again.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Failures are only logged, and the page keeps whatever it was showing.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Use the same page label here and in onInvisible so the start and end statistics
        // match.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        EventTracker.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End statistics are sent only while isVisibleToUser is still set, so each end pairs with a recorded
        // start.
        if (isVisibleToUser) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        //记录AppBarLayout的滑动offset
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // This is kept static so it can be read without a fragment reference. It starts at
                // 0 and keeps the last reported value, even one from an earlier instance.
                scrollOffset = offset;
            }
        });
        //标记页面已经初始化
        isPrepared = true;
        // lazyLoad runs after isPrepared is set, so the flag check can pass here.
        lazyLoad();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        //悬浮按钮
        floatButtonLayout = rootView.findViewById(R.id.relative_float_btn);
        //悬浮按钮数字
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        //返回顶部按钮
        floatToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        //悬浮按钮当前数字
        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        //悬浮按钮总数字
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        //协调布局
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        // initView dereferences appBarLayout, so this lookup must run before it.
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields; the static views from initViews are let go here too.
        ButterKnife.unbind(this);
        floatButtonLayout = null;
        floatToTopLayout = null;
        floatNumLayout = null;
        floatNumCurrent = floatNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
