/*
 * Contract the search presenter drives. It exposes the host activity and intent, the typed
 * keyword, a search entry point, and every widget the presenter wires up: the input box, the hot,
 * category and history tag sections with their flow layouts, the clear-history button, and the
 * related-word list with its container.
 */
package com.fenvenix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvenix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页交给 presenter 的 View
 */
public interface SearchFragmentView {
    Activity getActivity();

    Intent getIntent();

    /**
     * SearchPresenterImpl calls isEmpty and equals on the result, so this must never return null.
     */
    String getKeyword();

    void search(String keyword);

    CleanableEditText getEditText();

    LinearLayout getSearchTvBack();

    TextView getKeywordTextView();

    LinearLayout getRightIconSearch();

    LinearLayout getHotList();

    LinearLayout getCategoryList();

    LinearLayout getHistoryList();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistory();

    RelativeLayout getWordRelativeLayout();

    ListView getRelativeSearchWordList();
}
