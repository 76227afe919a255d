package com.fenvenix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.page.index.home.HomeCategoryFragment;

/**
 * 搜索结果：标题含关键词的商品
 */
public class GoodsSearchResultActivity extends AppCompatActivity {
    public static final String KEYWORD = "intent_search_keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frame_index_container);
        setContentView(container);
        setTitle(getIntent().getStringExtra(KEYWORD));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_index_container,
                    HomeCategoryFragment.newInstance("search/goods", getIntent().getStringExtra(KEYWORD))).commit();
        }
    }
}
