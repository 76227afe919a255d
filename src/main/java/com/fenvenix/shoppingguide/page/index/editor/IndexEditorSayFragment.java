/*
 * Shows one web page screen under a fixed title, with an EditorPresenterImpl driving loading
 * through the EditorView getters this fragment implements. initPresenter has to run before
 * initView, because initView calls the presenter's init and then loadData. initViews inflates the
 * layout and looks up the web view, and swipe-to-refresh calls are forwarded to the presenter.
 * Page-visit statistics start and stop as the fragment becomes visible or hidden, and the web view
 * is resumed or paused alongside them.
 */
package com.fenvenix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.editor.presenter.EditorPresenter;
import com.fenvenix.shoppingguide.page.index.editor.presenter.EditorPresenterImpl;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenvenix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * 主页 小编说
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, EditorView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * This instance's web view, set by initViews and null before the first inflate.
     */
    AdvancedWebView webView;
    /**
     * Created by initPresenter with this instance as its view.
     */
    private EditorPresenter presenter;

    public static IndexEditorSayFragment newInstance(String tag) {
        // The tag is stored under the key "tag" in the argument bundle, which Android keeps when
        // it re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its EditorView, so it reaches the widgets only
        // through the getters below.
        presenter = new EditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && !isPrepared) {
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // The web view is null until initViews runs, so a visibility change before inflation skips
        // the resume instead of crashing.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // getActivity can return null once the fragment is detached; any exception is logged, and
        // the remaining calls in the block are skipped.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // The refresh listener is set before the first load starts, so a pull during that load
        // already reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadData();
    }


    @Override
    public Activity getHostActivity() {
        // activity is inherited from the base fragment and is handed to the presenter as the host.
        return activity;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Only the web view is looked up here; the other widgets come from the ButterKnife fields,
        // which must be bound before initView uses them.
        webView = rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad is called, because lazyLoad's check reads this flag.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields after the superclass call; the web view is not among
        // them, so it is destroyed here.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public void onRefresh() {
        // Every pull on the swipe layout is passed straight to the presenter.
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    /**
     * The reload button and error layout are returned for the presenter's use; like the other
     * bound fields, they are null after onDestroyView.
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }


}
