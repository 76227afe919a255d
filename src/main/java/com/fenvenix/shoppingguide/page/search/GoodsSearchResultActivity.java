/*
 * Shows a goods list by putting a HomeCategoryFragment into a FrameLayout. Without a ROUTE extra
 * it runs the search/goods route for the KEYWORD text and titles the screen with it. With ROUTE it
 * passes that route, and KEYWORD then holds something like a category id.
 */
package com.fenvenix.shoppingguide.page.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.home.HomeCategoryFragment;

/**
 * 搜索结果：标题含关键词的商品；带 ROUTE 时按该路由列出（goods/list：KEYWORD 为分类 id）
 */
public class GoodsSearchResultActivity extends AppCompatActivity {
    public static final String KEYWORD = "intent_search_keyword";
    public static final String ROUTE = "intent_goods_route";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frame_index_container);
        setContentView(container);
        String route = getIntent().getStringExtra(ROUTE);
        // The title source follows the mode: a plain search shows the keyword, while a routed list
        // takes Intent.EXTRA_TITLE, because KEYWORD is then not readable text.
        setTitle(getIntent().getStringExtra(route == null ? KEYWORD : Intent.EXTRA_TITLE));
        if (savedInstanceState == null) {
            // Added only on first creation, because the fragment manager restores it after
            // recreation. The second argument is the keyword or the route's id, which may be null.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_index_container,
                    HomeCategoryFragment.newInstance(route == null ? "search/goods" : route, getIntent().getStringExtra(KEYWORD))).commit();
        }
    }
}
