/*
 * Base for lazily loaded child fragments. onCreate calls initPresenter. onCreateView lets the
 * subclass build rootView in initViews, binds ButterKnife to it, then runs initView and initData.
 * setUserVisibleHint records visibility and calls onVisible each time the fragment becomes
 * visible, and by default onVisible runs lazyLoad, so lazyLoad may run many times. The activity
 * field is static, so every instance shares it, and it is cleared when any one of them detaches.
 */
package com.fenvenix.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页各页面的基类：创建 View 后绑定 ButterKnife，可见时懒加载
 */
public abstract class BaseChildFragment extends Fragment {
    protected static FragmentActivity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews(inflater, container, savedInstanceState);
        // initViews must assign rootView before this line, or bind and the returned view get null.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager adapters can deliver this hint before onCreateView, so lazyLoad overrides must not
        // assume rootView or bound views exist.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            // onInvisible runs while isVisibleToUser is still true, so overrides see the state
            // from before the change.
            onInvisible();
            this.isVisibleToUser = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    protected void initPresenter() {
    }

    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }
}
