/*
 * Shows a personal-center page as one full-screen TextView whose text comes from getPageTitle,
 * which by default reads the TITLE string extra of the launching intent; subclasses override it to
 * fix the text.
 */
package com.fenvenix.shoppingguide.page.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 个人中心的页面（意见反馈、联系客服、关于我们、帮助中心等），显示其标题
 */
public class PersonalPageActivity extends AppCompatActivity {
    public static final String TITLE = "intent_page_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getPageTitle());
        setContentView(title);
    }

    /**
     * Returns null when the intent carries no TITLE extra, and the TextView then shows empty text.
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra(TITLE);
    }
}
