/*
 * Shows the collect list as a tab page. This fragment owns the views, and a CollectPresenterImpl
 * built in initPresenter drives the page through the CollectView getters, which hand it the bound
 * views. initViews inflates the layout into rootView, onCreateView binds the fields on the view
 * the base class returns, and initData wires pull-to-refresh, sets the title and makes the first
 * presenter start calls. After that, becoming visible, resuming while visible or pulling to
 * refresh each calls presenter.start(70001). Becoming visible also runs a one-time login check and
 * records the page view, and onDestroyView clears the bound fields again.
 */
package com.fenvenix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.favorite.CollectView;
import com.fenvenix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.fenvenix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.util.EventTracker;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.fenvenix.shoppingguide.util.common.LoginChecker;

import rx.subscriptions.CompositeSubscription;

/**
 * Tab 首页 我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView
{
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * Bound under swipe_target; the presenter reaches it as the goods list through
     * getRecyclerGoodsList.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    /**
     * initData registers this fragment as its refresh listener, which is how a pull reaches
     * onRefresh.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //加载的View
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    //自定义加载中文字
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    //还没登录View
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;

    /**
     * Declared as a TextView although its name says button. Any clickable view type fits here,
     * since castView only needs a TextView.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;


    /**
     * Starts as a placeholder and is overwritten once in initData, which also shows it in
     * tvGoodsListTitle.
     */
    private String title = "Title";
    /**
     * Null until initPresenter runs. onResume, onVisible, onRefresh and initData all call it
     * without a check, so initPresenter must come first or they throw NullPointerException.
     */
    private CollectPresenter presenter;//P层接口

    /**
     * Set to true on the first checkLogin call whatever the outcome, and never set back, so the
     * login screen opens at most once per fragment instance.
     */
    private boolean loginChecked = false; //是否检测登录情况

    /**
     * Replaced by a new CompositeSubscription each time initViews runs.
     */
    protected CompositeSubscription subscriptions;

    /**
     * When the user is not logged in, this starts UserLoginActivity from the host activity. Either
     * way the flag is then set, so later calls return at once. For example, the first time the tab
     * is shown while logged out it opens the login screen; shown again later, even still logged
     * out, it opens nothing.
     */
    private void checkLogin()
    {
        if (!loginChecked)
        {
            if (!LoginChecker.isLoggedIn(getContext()))
            {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else
            {
                loginChecked = true;
            }
        }


    }

    /**
     * Stores the title in the arguments under the key "tag". Setting arguments rather than passing
     * constructor parameters keeps them across re-creation by the fragment manager.
     */
    public static IndexCollectFragment newInstance(String title)
    {
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Each getter here hands one bound view to the presenter through CollectView. They return null
     * before binding and after onDestroyView.
     */
    @Override
    public CheckBox getCheckboxCollectAll()
    {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind()
    {
        return tv_collect_all_remind;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // isVisibleToUser comes from the base class. A resume while the tab is not shown skips the
        // reload; onVisible covers the later moment it is shown.
        if (isVisibleToUser)
        {
            presenter.start(70001);
        }

        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getLinearCollectDelete()
    {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearCollectManage()
    {
        return linear_collect_manage;
    }

    @Override
    public RecyclerView getRecyclerGoodsList()
    {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectManage()
    {
        return tv_collect_manage;
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout()
    {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearInvalidBase()
    {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearErrorReload()
    {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidCbx()
    {
        return linear_invalid_cbx;
    }

    @Override
    public Button getBtnErrorReload()
    {
        return btnErrorReload;
    }

    @Override
    public TextView getTvCollectInvalidNum()
    {
        return tv_collect_invalid_num;
    }


    @Override
    public LinearLayout getLinearLoading()
    {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearAllBase()
    {
        return linear_all_base;
    }

    /**
     * The returned view is the one bound under custom_dialog_progress_message.
     */
    @Override
    public TextView getTvLoadingMessage()
    {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectAllBracket1()
    {
        return tv_collect_all_bracket1;
    }

    @Override
    public LinearLayout getLinearNotLogin()
    {
        return linear_not_login;
    }

    @Override
    public TextView getTvCollectAllNum()
    {
        return tv_collect_all_num;
    }

    @Override
    public void initPresenter()
    {
        // The presenter receives this fragment as its CollectView, so it holds a reference to the
        // fragment and reads views through the getters.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket2()
    {
        return tv_collect_all_bracket2;
    }


    @Override
    protected void lazyLoad()
    {
        if (isDataLoaded && isPrepared)
        {
            try
            {
                isDataLoaded = true;
            } catch (Exception e)
            {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * The collect list load, the one-time login check and the page tracking happen only when
     * isVisibleToUser is set. Tracking uses title, which holds the fixed text only after initData has
     * run.
     */
    @Override
    protected void onVisible()
    {
        super.onVisible();
        if (isVisibleToUser)
        {
            presenter.start(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // This runs after presenter.start(70001) returns, so the login screen may open while
            // the page has already asked for its list.
            checkLogin(); //第一次进入界面，做判断和限制
            EventTracker.trackPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible()
    {
        super.onInvisible();
        if (isVisibleToUser)
        {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The @Bind fields are null until the next line. Binding needs this view to be the
        // inflated fragment_index_collect layout, or findRequiredView throws at the first id it
        // cannot find.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData()
    {
        // Set before lazyLoad at the end of this method, which tests isPrepared.
        isPrepared = true;
        // Dereferences bound views and presenter, so this method needs ButterKnife.bind and
        // initPresenter to have run already.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        this.title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // Calls the presenter's no-argument start and then start(70002), in that order. The 70001
        // load is left to onResume, onVisible and onRefresh.
        presenter.start();
        presenter.start(70002);
        lazyLoad();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so container only supplies layout parameters during inflation and
        // the fragment manager adds rootView to it.
        this.rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears every bound field through the binder's unbind. From here on the getters return
        // null, so the presenter must not touch views after this point.
        ButterKnife.unbind(this);
    }


    /**
     * A pull to refresh reuses the code from onVisible, but without the isVisibleToUser condition.
     */
    @Override
    public void onRefresh()
    {
        // Only reloads with 70001. Unlike onVisible, it runs no login check and no page tracking,
        // and it does not test isVisibleToUser.
        presenter.start(70001);
    }

    @Override
    public Activity hostActivity()
    {
        // getActivity returns null once the fragment is detached, so callers of hostActivity must
        // handle null.
        return getActivity();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid()
    {
        return checkbox_collect_invalid;
    }


    @Override
    public void onPause()
    {
        // onPause only logs; unlike onResume, it does not touch the presenter.
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind()
    {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1()
    {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2()
    {
        return tv_collect_invalid_bracket2;
    }

    /**
     * Like the other getters, this returns the field as bound, with no null check.
     */
    @Override
    public LinearLayout getLinearAllCbx()
    {
        return linear_all_cbx;
    }
}
