/*
 * Drives the search screen through a SearchFragmentView. init sets the hint and wires the input,
 * search, clear-history and suggestion listeners; loadData requests hot words and categories and
 * shows the stored history, each as a row of tags. Typing requests related words, and a reply is
 * dropped if the text has changed since. Taps on tags or suggestions and the search action all
 * hand a word to view.search. search moves the word to the front of a history kept as one
 * newline-joined string in SharedPreferences, then opens GoodsSearchResultActivity with it.
 */
package com.fenvenix.shoppingguide.page.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.network.ApiService;
import com.fenvenix.shoppingguide.network.ParamUtil;
import com.fenvenix.shoppingguide.page.search.GoodsSearchResultActivity;
import com.fenvenix.shoppingguide.page.search.SearchFragmentView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 搜索：热词、分类和历史标签，输入时的联想词，搜索记入历史后打开结果
 */
public class SearchPresenterImpl implements SearchPresenter {
    /**
     * Used both as the SharedPreferences file name and as the single key inside it.
     */
    private static final String HISTORY = "search_history";
    private final SearchFragmentView view;
    /**
     * Empty until init finds a hot word in the intent; searchTyped falls back to it when the box
     * is empty.
     */
    private String hintWord = "";
    /**
     * Word of the most recent search. It keeps suggestions hidden while the box still holds that
     * word.
     */
    private String lastSearched = "";

    public SearchPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The extra may be missing or carry a null name; in both cases the hint stays empty.
        Goods_Search_Hot_New hot = (Goods_Search_Hot_New) view.getIntent().getSerializableExtra("intent_search_data_from");
        if (hot != null && hot.getName() != null) {
            hintWord = hot.getName();
        }
        view.getEditText().setHint(hintWord);
        view.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty and hides the suggestion
                // list.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // searchTyped runs for every editor action. True is returned only for
                // IME_ACTION_SEARCH, so other actions still get their default handling.
                searchTyped();
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        view.getRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is joined into an empty string, which loadHistory reads back as an
                // empty list; refresh then hides the history section.
                saveHistory(new ArrayList<String>());
                refresh();
            }
        });
        view.getRelativeSearchWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The items are the Strings given to the ArrayAdapter in loadRelatedWords, so the
                // cast holds.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
    }

    /**
     * With an empty box the hint word is searched. If the hint is also empty, view.search receives
     * an empty string.
     */
    private void searchTyped() {
        String keyword = view.getKeyword();
        view.search(keyword.isEmpty() ? hintWord : keyword);
    }

    /**
     * Skips the request and hides the list for empty input, or while the box still holds the word
     * just searched.
     */
    private void loadRelatedWords(final String keyword) {
        if (keyword.isEmpty() || keyword.equals(lastSearched)) {
            view.getWordRelativeLayout().setVisibility(View.GONE);
            return;
        }
        // ParamUtil.route supplies the base parameters for the search/related route; kw adds the
        // typed text.
        Map<String, String> params = ParamUtil.route(view.getActivity(), "search/related");
        params.put("kw", keyword);
        ApiClient.request(ApiClient.create("http://api.guide.example/").fetchRelatedWords(params), new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                // Replies can arrive out of order, so a reply is shown only if its keyword still
                // matches the box and has not been searched meanwhile. For example, typing "ab"
                // quickly: the reply for "a" arrives later, "a" no longer equals "ab", and it is
                // dropped.
                if (!keyword.equals(view.getKeyword()) || keyword.equals(lastSearched)) {
                    return;
                }
                view.getRelativeSearchWordList().setAdapter(new ArrayAdapter<>(view.getActivity(), R.layout.item_today_deploy_grid, words));
                // An empty reply hides the container instead of showing a blank list.
                view.getWordRelativeLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, ApiClient.logError("SearchPresenterImpl"));
    }

    @Override
    public void loadData() {
        // One ApiService serves both requests. They run independently, so the hot and category
        // rows can fill in either order, and errors from each go to ApiClient.logError with this
        // class's tag.
        ApiService api = ApiClient.create("http://api.guide.example/");
        ApiClient.request(api.fetchHotSearch(ParamUtil.route(view.getActivity(), "search/hot-words")),
                new Action1<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void call(List<Goods_Search_Hot_New> hotWords) {
                        List<String> names = new ArrayList<>();
                        for (Goods_Search_Hot_New hot : hotWords) {
                            names.add(hot.getName());
                        }
                        showTags(view.getHotList(), view.getHotFlowLayout(), names);
                    }
                }, ApiClient.logError("SearchPresenterImpl"));
        ApiClient.request(api.fetchClassify(ParamUtil.route(view.getActivity(), "home/classify")),
                new Action1<List<Today_Classify>>() {
                    @Override
                    public void call(List<Today_Classify> classifyList) {
                        List<String> names = new ArrayList<>();
                        for (Today_Classify classify : classifyList) {
                            names.add(classify.getName());
                        }
                        showTags(view.getCategoryList(), view.getCategoryFlowLayout(), names);
                    }
                }, ApiClient.logError("SearchPresenterImpl"));
        // History is local, so it is shown at once without waiting for the network.
        refresh();
    }

    /**
     * A null section means the view has no such row, and the flow layout is skipped too. An empty
     * tag list hides the section but still installs an empty adapter.
     */
    private void showTags(LinearLayout list, TagFlowLayout flowLayout, List<String> tags) {
        if (list == null) {
            return;
        }
        list.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(TagFlowLayout parent, int position, String tag) {
                // item_search_tag must have a TextView as its root, since the inflated view is
                // cast to one here and again in the click handler.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tv.setText(tag);
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // Searches the tag's displayed text; returning true marks the click as handled.
                view.search(((TextView) tag).getText().toString());
                return true;
            }
        });
    }

    private SharedPreferences preferences() {
        return view.getActivity().getSharedPreferences(HISTORY, Context.MODE_PRIVATE);
    }

    /**
     * The empty check comes first because splitting "" yields one empty element, which would show
     * as a blank tag. The result is copied into an ArrayList because Arrays.asList is fixed-size,
     * and search removes and inserts entries.
     */
    private List<String> loadHistory() {
        String saved = preferences().getString(HISTORY, "");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void saveHistory(List<String> history) {
        preferences().edit().putString(HISTORY, TextUtils.join("\n", history)).apply();
    }

    @Override
    public void refresh() {
        showTags(view.getHistoryList(), view.getHistoryFlowLayout(), loadHistory());
    }

    /**
     * For example, with history a, b, c, searching b removes it and inserts it at the front,
     * giving b, a, c, so a word never appears twice.
     */
    @Override
    public void search(Goods_Search_Hot_New keyword) {
        // Words that are blank after trimming are ignored: nothing is saved or opened.
        String word = keyword.getName().trim();
        if (word.isEmpty()) {
            return;
        }
        // Set before the history and visibility updates, so later text changes that still equal
        // this word do not bring suggestions back.
        lastSearched = word;
        List<String> history = loadHistory();
        history.remove(word);
        history.add(0, word);
        saveHistory(history);
        refresh();
        view.getWordRelativeLayout().setVisibility(View.GONE);
        Intent intent = new Intent(view.getActivity(), GoodsSearchResultActivity.class);
        // Only KEYWORD is passed, with no ROUTE, so the result screen runs search/goods and uses
        // the word as its title.
        intent.putExtra(GoodsSearchResultActivity.KEYWORD, word);
        view.getActivity().startActivity(intent);
    }
}
