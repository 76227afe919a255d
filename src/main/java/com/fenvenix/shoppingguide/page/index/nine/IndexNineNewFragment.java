/*
 * Shows the home screen's 9块9 page as a child fragment that hands loading to
 * IndexNinePresenterImpl and gives that presenter its views through the IndexNineView getters.
 * initViews inflates the layout and finds the refresh layout, coordinator and app bar; initView
 * then adds the tab strip into indicatorBase, ties refresh to the app-bar offset, finds the
 * float-button views and calls lazyLoad. lazyLoad asks the presenter for data only when the page
 * is visible and prepared and the view pager has no adapter yet.
 */
package com.fenvenix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.fenvenix.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.ui.widget.HackyViewPager;
import com.fenvenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenvenix.shoppingguide.util.EventTracker;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 描述：首页——9块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {
    /**
     * These views are static, so they are shared by every instance of this fragment. Each call to
     * initViews or initView overwrites them with the newest view tree, and onDestroyView lets them
     * go. Other classes reach them through the static getters below.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //错误提醒；
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app-bar listener in initView: 0 when the bar is fully expanded
     * and negative as it collapses. It is static and not reset in onDestroyView, so a new view
     * starts with the previous value.
     */
    public static int verticalOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    private CustomTabLayout customTabLayout;
    IndexNinePresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The tag is kept in the arguments bundle under the key "tag", which Android keeps when it
     * recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The event is not read; only keyCode decides, so KEYCODE_BACK gives false and any other key
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void initPresenter() {
        // presenter is null until this runs. lazyLoad and onRefresh both use it, so this must
        // run before either of them.
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // The load needs the page to be both visible and prepared. initView sets isPrepared and
        // then calls this, so a page that is already visible loads at that point.
        if (isVisibleToUser && isPrepared) {
            try {
                // A null adapter means nothing has been loaded into the pager yet, so becoming
                // visible again after a load does not fetch a second time.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs each time the page becomes visible, starting a StatAgent page session named from
        // the class name plus the page label and logging a page view with EventTracker.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        EventTracker.trackPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The matching onPageEnd for the session started in onVisible is sent only when
        // isVisibleToUser is true.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These getters hand the presenter the bound views; after onDestroyView they return null.
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        //动态的引入顶部标题栏
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // The tab layout is found inside the view just added, so getTabLayout returns null until
        // initView has run.
        customTabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);

        // swipeToLoadLayout and appBarLayout are assigned in initViews. initViews must run
        // before initView, or these calls throw a NullPointerException.
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on only when the offset is 0
        // or more. For example, an offset of -120 while the bar is collapsing disables it, and
        // returning to 0 enables it again.
        swipeToLoadLayout.setRefreshEnabled(false);
        // Looked up from rootView each time initView runs, so a newer instance replaces the static
        // views an older one set.
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        //添加appBarLayout位置变化的监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be true before this lazyLoad call, since lazyLoad does nothing while it
        // is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These three views are found by id here instead of through @Bind, and initView relies on
        // them already being set.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        // The child manager ties any fragments added through it to this fragment's own lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields; the static views set in initViews and initView are let
        // go here too.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onRefresh() {
        // Reached only while the refresh layout is enabled, which the app-bar listener allows at
        // an offset of 0 or above.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
