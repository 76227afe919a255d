/*
 * Shows the home pick page on the shared category layout, with its filter row hidden. It builds a
 * grid manager with HomePickPresenter.SPAN columns and wires a FloatBtnHelper to
 * IndexHomeFragment's static float-button views. HomePickPresenter.init then fills the page
 * through the RecyclerPageViews getters. refreshPage sends a reload to the presenter's loadData.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.fenvenix.shoppingguide.ui.widget.FloatBtnHelper;

/**
 * 首页精选：模块、精选商品和今日节省
 */
public class HomePickFragment extends Fragment implements RecyclerPageViews {
    private View rootView;
    private GridLayoutManager layoutManager;
    private HomePickPresenter presenter;
    private FloatBtnHelper floatBtnHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
        // Same layout as the category list, so the filter row it has is hidden here.
        rootView.findViewById(R.id.linear_list_filter).setVisibility(View.GONE);
        layoutManager = new GridLayoutManager(getContext(), HomePickPresenter.SPAN);
        presenter = new HomePickPresenter(this);
        // Built after rootView is inflated, because getRecyclerView searches it.
        floatBtnHelper = new FloatBtnHelper(getRecyclerView(), getFloatBtnLayout(), IndexHomeFragment.getLinearFloatBtnNum(),
                IndexHomeFragment.getTvFloatBtnNumCurrent(), IndexHomeFragment.getTvFloatBtnNumTotal(),
                IndexHomeFragment.getLinearFloatToTop());
        // Runs last, once the layout manager and the float-button helper exist.
        presenter.init();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && floatBtnHelper != null) {
            // floatBtnHelper is null until onCreateView runs, and this may be called before that.
            floatBtnHelper.show();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipe_to_load_layout);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Not in this fragment's layout: the float button belongs to IndexHomeFragment.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getTopLayout() {
        // Here the top layout is the today row, not the relative top bar the category list uses.
        return rootView.findViewById(R.id.linear_list_today);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_list_title);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById(R.id.tv_list_subtitle);
    }

    @Override
    public LinearLayout getBottomLayout() {
        return rootView.findViewById(R.id.linear_list_bottom);
    }

    @Override
    public View getCutView() {
        return rootView.findViewById(R.id.view_list_cut);
    }

    @Override
    public void refreshPage() {
        // Reloads through the presenter; presenter is null before onCreateView.
        presenter.loadData();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }
}
