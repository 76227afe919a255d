/*
 * Hosts the search fragment in a FrameLayout given the id frame_index_container, so the fragment
 * transaction can find its container. The fragment is created with an empty argument.
 */
package com.fenvenix.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app685117.R;

/**
 * 搜索页，承载 DtkSearchFragment
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frame_index_container);
        setContentView(container);
        // On recreation the fragment manager restores the existing fragment itself, so adding
        // again would stack a second search fragment on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_index_container, DtkSearchFragment.newInstance("")).commit();
        }
    }
}
