/*
 * Runs the goods search page: it binds the search layout's views and hands them to a
 * SearchPresenterImpl through the SearchFragmentView getters, leaving the search logic to the
 * presenter. The presenter is built in createPresenter with this fragment as its view. lazyLoad
 * initialises and loads it once, after both the view and the listeners are ready, and onResume
 * refreshes it on every resume. Views are bound in onCreateView and released in onDestroyView, so
 * the getters and search see live views only in between. onStart and onPause report page start and
 * end to StatAgent.
 */
package com.fenvenix.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.page.search.presenter.SearchPresenter;
import com.fenvenix.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.fenvenix.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenvenix.shoppingguide.ui.widget.CleanableEditText;
import com.fenvenix.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 实现搜索商品页面的逻辑
 */

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SearchFragmentView {

    /**
     * Filled in by the ViewBinder when onCreateView binds, and reset to null by onDestroyView.
     * They are left package-private so the binder can assign them.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Holds the search behaviour; the fragment only forwards lifecycle events and search requests
     * to it.
     */
    private SearchPresenter presenter;
    /**
     * Makes lazyLoad run init and loadData at most once per fragment instance; nothing in this
     * class resets it, not even onDestroyView.
     */
    private boolean initialized = false;

    /**
     * Page name reported to StatAgent in onStart, which is the simple class name
     * "DtkSearchFragment".
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();

    public static DtkSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        // The keyword is stored under the "category_tag" key. Nothing in this class reads it back,
        // so whatever consumes it must use that exact key.
        args.putString("category_tag", keyword);
        DtkSearchFragment fragment = new DtkSearchFragment();
        // The bundle is handed to setArguments before the fragment is returned, so it is attached before any
        // lifecycle call.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and is not held back by the initialized flag.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported only while visible to the user, whereas onStart reports the page
        // start without that check.
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only when the inherited isViewCreated flag and isListenerSet are both true and
        // this instance has not loaded yet. init runs before loadData, and initialized is set
        // last, so later calls do nothing.
        if (isViewCreated && isListenerSet && !initialized) {
            /** 懒加载部分数据 */
            presenter.init();
            presenter.loadData();
            initialized = true;
        }
    }

    @Override
    protected void initListeners() {
        /** 返回按钮的监听 */
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 结束本Activity */
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        // The flag is set before lazyLoad is called so that its guard can pass. When the view is
        // already created, this call triggers the first load.
        isListenerSet = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        // The presenter must exist before lazyLoad runs, because lazyLoad and onResume call it without a
        // null check.
        presenter = new SearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the trimmed text, for example "  shoes " gives "shoes". Once the views are
        // unbound it returns "" instead of throwing.
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    @Override
    public Intent getIntent() {
        // Exposes the host activity's launch intent through the view interface, so the presenter
        // can read it through its view.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBack() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class returns, so every id used by the binder must exist
        // in that layout or binding fails.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getWordRelativeLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeSearchWordList() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment host adds the root to the
        // container itself. The result is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void search(String keywordNew) {
        // Null and empty keywords do nothing; the length test repeats the empty check. The keyword
        // is not trimmed, so "  shoes" is searched with its spaces.
        if (keywordNew != null && !keywordNew.equals("") && keywordNew.length() > 0) {
            // The record carries act 1 and uses the keyword as both its name and its describe.
            Goods_Search_Hot_New gshn = new Goods_Search_Hot_New();
            gshn.setAct(1);
            gshn.setName(keywordNew);
            gshn.setDescribe(keywordNew);
            edtSearchKeyword.setText(keywordNew);
            tvSearchKeyword.setText(keywordNew);
            // Places the cursor after the last character, for example "shoes" gives selection 5.
            // This call and the two setText calls use the bound views directly, so search must run
            // while the view is bound.
            edtSearchKeyword.setSelection(keywordNew.length());
            presenter.search(gshn);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears all nineteen view fields; the presenter and the initialized
        // flag are kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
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
