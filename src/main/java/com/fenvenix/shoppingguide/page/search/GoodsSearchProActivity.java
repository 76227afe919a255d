package com.fenvenix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 搜索页
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
