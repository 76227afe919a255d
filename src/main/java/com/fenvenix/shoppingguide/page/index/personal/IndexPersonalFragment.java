/*
 * Drives the personal tab. The fragment inflates its layout, has its widgets bound into annotated
 * fields, wires clicks and scrolling, and passes everything else to an IndexPersonalPresenter.
 * That presenter is created in initPresenter with this fragment as its IndexPersonalView and
 * reaches widgets only through the getters below. Visibility callbacks refresh the page, start and
 * end page statistics and prompt login once, while lazyLoad loads page data once after initView
 * marks the fragment prepared. The inherited flags isVisibleToUser, isPrepared and isDataLoaded
 * decide which of these calls run.
 */
package com.fenvenix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.fenvenix.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.shoppingguide.page.personal.setting.UserSettingActivity;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.ui.widget.NotifyingScrollView;
import com.fenvenix.shoppingguide.util.EventTracker;
import com.fenvenix.shoppingguide.util.TitleBarHelper;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.fenvenix.shoppingguide.util.common.LoginChecker;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Acting as its own View.OnClickListener lets one onClick serve all twelve rows registered in
 * initView.
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Null until initPresenter runs; every presenter call below depends on that having happened
     * first.
     */
    private IndexPersonalPresenter presenter;
    /**
     * Kept only in this instance and never saved to arguments or state, so a newly created
     * fragment checks login again.
     */
    private boolean loginChecked = false;

    /**
     * Widget fields are package-private rather than private because the ViewBinder in this package
     * assigns them directly; each id must exist in fragment_index_personal_new.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * On each scroll, passes the new and previous vertical offsets t and oldt together with the
     * title bar layout to TitleBarHelper; horizontal offsets are ignored. scrollPersonal is
     * dereferenced at once, so the views must already be bound.
     */
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(
                new NotifyingScrollView.ScrollChangedListener() {
                    @Override
                    public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
                        TitleBarHelper.updateTitleBar(IndexPersonalFragment.this.getContext(),
                                t, oldt, IndexPersonalFragment.this.linear_personal_title_base);
                    }
                }
        );
    }

    // Opens the login screen once if the user is not logged in yet.
    private void checkLoginOnce() {
        // Both branches set the flag, so the login screen is launched at most once per instance,
        // even if the user comes back still logged out.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intentLogin = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intentLogin);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The result depends only on keyCode: KEYCODE_BACK gives false, and any other code, such as
     * KEYCODE_MENU, gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return !(keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * The tag is stored under the key "tag" in the arguments Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while this tab is hidden behind another, so the visibility check
        // limits the refresh to the tab on screen.
        if (isVisibleToUser) {
            presenter.refreshPage();
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        this.presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Example: initView sets isPrepared and then calls here with isDataLoaded false, so data
        // loads and the flag becomes true, and later calls return at once. A call made before
        // initView returns because isPrepared is still false.
        if (isDataLoaded || !isPrepared) {
            return;
        }
        // A presenter failure is logged and swallowed, so isDataLoaded keeps its previous value.
        try {
            presenter.loadPageData();
            isDataLoaded = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the tab becomes visible, the page is refreshed, page timing starts in both
        // statistics SDKs, login may be launched, and the page view is tracked. StatAgent's page
        // name is the class's simple name plus a suffix.
        if (isVisibleToUser) {
            presenter.refreshPage();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
            checkLoginOnce();
            EventTracker.trackPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // These end calls pair with the onPageStart calls in onVisible. Any exception is
            // logged at debug level, so hiding the tab continues even if one of them fails.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so the presenter receives null
        // in that state.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The widget fields stay null until this bind. bind fails if any id required by the
        // ViewBinder is missing from the returned view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * These getters implement IndexPersonalView, so the presenter handles widgets without
     * depending on the fragment class. Each returns null once onDestroyView has unbound.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void initView() {
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // initPage runs before lazyLoad below, so the page is initialized before loadPageData can
        // be called.
        presenter.initPage();
        setupScrollListener();

        // Must be set before lazyLoad, whose guard checks isPrepared.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters, and the inflated
        // view is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs after the superclass teardown and nulls every widget field, so presenter
        // work that finishes later must not assume the views still exist.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Only the rows registered in initView reach this method, and an id with no case does
        // nothing. The numeric codes passed to openPersonalPage and openTradePage are interpreted
        // by the presenter.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            case R.id.linear_personal_favorite:
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPersonalPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old:
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPersonalPage(20009);
                break;
            // The order and cart rows go through openTradePage, while the other rows use
            // openPersonalPage or their own presenter methods.
            case R.id.linear_to_my_order:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
        }
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        // Only logging happens here; page statistics are ended in onInvisible rather than on
        // pause.
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }
}
