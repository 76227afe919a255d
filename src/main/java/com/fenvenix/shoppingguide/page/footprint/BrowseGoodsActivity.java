/*
 * Shows a single TextView holding the page title as the whole content view; it loads no layout
 * resource and no data.
 */
package com.fenvenix.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 足迹
 */
public class BrowseGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("足迹");
        setContentView(title);
    }
}
