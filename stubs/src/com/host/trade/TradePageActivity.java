/*
 * Stand-in for the shopping host app's trade pages (cart, orders), which are not to be had here:
 * a plain screen that says which page was asked for.
 */
package com.host.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class TradePageActivity extends Activity {
    public static final String PAGE = "page";

    public static void open(Activity activity, String page) {
        activity.startActivity(new Intent(activity, TradePageActivity.class).putExtra(PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(PAGE));
        setContentView(text);
    }
}
