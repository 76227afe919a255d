/*
 * Reuses the personal page layout but ignores the intent and always shows 设置 as its text.
 */
package com.fenvenix.shoppingguide.page.personal.setting;

import com.fenvenix.shoppingguide.page.personal.PersonalPageActivity;

/**
 * 设置
 */
public class UserSettingActivity extends PersonalPageActivity {

    @Override
    protected String getPageTitle() {
        return "设置";
    }
}
