/*
 * One category's goods list inside a swipe-to-load layout, set up by the "route" and "cid"
 * arguments. The fragment hands its views to HomeCategoryPresenter through IndexListViewProvider
 * getters and builds a single-column grid manager. Which floating buttons it wires depends on the
 * parent fragment: IndexHomeFragment or IndexNineNewFragment. With any other parent the helper
 * stays null, and the presenter receives null. The getters search rootView, so they work only
 * after onCreateView has inflated it.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.fenvenix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.fenvenix.shoppingguide.ui.widget.FloatBtnHelper;
import com.fenvenix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenvenix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 一个分类的商品列表；route 为服务器路由，cid 为分类
 */
public class HomeCategoryFragment extends Fragment implements IndexListViewProvider {
    /**
     * Set in onCreateView. Every view getter searches it, so calling one earlier throws
     * NullPointerException.
     */
    private View rootView;
    private GridLayoutManager layoutManager;
    private FloatBtnHelper floatBtnHelper;

    public static HomeCategoryFragment newInstance(String route, String cid) {
        Bundle args = new Bundle();
        args.putString("route", route);
        args.putString("cid", cid);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
        // One span, so each goods item takes a full row.
        layoutManager = new GridLayoutManager(getContext(), 1);
        // Created before the helper but initialised after it, because init takes the helper.
        HomeCategoryPresenter presenter = new HomeCategoryPresenter(this, getArguments().getString("route"));
        // The float-button views are static on the parent fragment's class, so the parent's type
        // decides which set is used.
        if (getParentFragment() instanceof IndexHomeFragment) {
            floatBtnHelper = new FloatBtnHelper(getRecyclerView(), IndexHomeFragment.getRelativeFloatBtn(),
                    IndexHomeFragment.getLinearFloatBtnNum(), IndexHomeFragment.getTvFloatBtnNumCurrent(),
                    IndexHomeFragment.getTvFloatBtnNumTotal(), IndexHomeFragment.getLinearFloatToTop());
        } else if (getParentFragment() instanceof IndexNineNewFragment) {
            // The nine page exposes only the number layout, so its current and total text views
            // are looked up inside it.
            View numLayout = IndexNineNewFragment.getLinearFloatBtnNum();
            floatBtnHelper = new FloatBtnHelper(getRecyclerView(), IndexNineNewFragment.getRelativeFloatBtn(), numLayout,
                    numLayout.findViewById(R.id.tv_float_btn_num_current),
                    numLayout.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getLinearFloatBtnToTop());
        }
        // floatBtnHelper is null here when the parent is neither the home nor the nine fragment.
        presenter.init(floatBtnHelper);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // floatBtnHelper is null until onCreateView runs, and this may be called before that.
        if (isVisibleToUser && floatBtnHelper != null) {
            floatBtnHelper.show();
        }
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public String getCategoryId() {
        // Read from the arguments on every call, so the arguments must have been set, as
        // newInstance does.
        return getArguments().getString("cid");
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipe_to_load_layout);
    }

    @Override
    public GridLayoutManager getFloatBtnLayout() {
        // Returns the one-span grid manager built in onCreateView.
        return layoutManager;
    }

    @Override
    public RelativeLayout getTopLayout() {
        return rootView.findViewById(R.id.relative_list_top);
    }

    @Override
    public LinearLayout getTodayLayout() {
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
    public LinearLayout getFilterLayout() {
        return rootView.findViewById(R.id.linear_list_filter);
    }

    @Override
    public LinearLayout getSortLayout() {
        return rootView.findViewById(R.id.linear_list_sort);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return rootView.findViewById(R.id.order_by_view);
    }

    @Override
    public Button getReloadButton() {
        return rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getEmptyView() {
        return rootView.findViewById(R.id.tv_list_empty);
    }
}
