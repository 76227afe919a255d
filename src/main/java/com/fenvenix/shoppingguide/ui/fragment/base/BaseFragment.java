/*
 * Base for the search fragment. onAttach keeps the activity, onCreate calls createPresenter,
 * onCreateView has the subclass build rootView through inflateView and marks isViewCreated, and
 * onViewCreated then calls initListeners. setUserVisibleHint only records visibility, which starts
 * true so a fragment outside a pager counts as visible.
 */
package com.fenvenix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 搜索页的基类：onCreate 建 presenter，inflateView 建 View，View 建好后设监听
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View rootView;
    protected boolean isVisibleToUser = true;
    protected boolean isViewCreated;
    protected boolean isListenerSet;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity, which holds for fragments attached to
        // an activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView must set rootView. If it stays null, the fragment has no view and
        // onViewCreated, and with it initListeners, is never called.
        inflateView(inflater, container, savedInstanceState);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only here, after the view exists and after the presenter was made
        // in onCreate, so both are ready.
        initListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    protected abstract void createPresenter();

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initListeners();

    protected void lazyLoad() {
    }
}
