/*
 * Robolectric tests for the personal page, the fragment tagged "page6" behind the seventh tab.
 * They cover sign-in state, the savings figure, update checks and download, and the entries that
 * open other screens. writeData seeds goods, one user's orders and a ten-byte package. start
 * builds the activity and shows the tab, keeping the controller so sign-in and close can drive it.
 * While signed out, showing the tab starts the login screen, so tests that check later intents
 * take that one off the queue first.
 */
package com.fenvenix.shoppingguide.page.index.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.personal.PersonalPageActivity;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.shoppingguide.util.common.LoginChecker;
import com.host.trade.TradePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void writeData() throws Exception {
        server.write("goods.json", "[{\"id\":\"1\",\"coupon_value\":5},{\"id\":\"2\",\"coupon_value\":12.5}]");
        // User 1001's orders hold good 1 once and good 2 twice. The expected saving matches the
        // sum of their coupon values with duplicates counted: 5 + 12.5 + 12.5 = 30, shown as
        // "¥30.00".
        server.write("users.json", "{\"1001\":{\"orders\":[\"1\",\"2\",\"2\"]}}");
        // Ten bytes, which the download status later reports as "下载完成 10 字节".
        server.write("app-package.apk", "0123456789");
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("page6").getView().findViewById(id);
    }

    private void showTab(int index) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(index).performClick();
    }

    /**
     * Condition for waitFor that compares a TextView's full text with the expected string.
     */
    private Callable<Boolean> text(final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) view(id)).getText().toString());
            }
        };
    }

    private void start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        showTab(6);
    }

    @Test
    public void signedOutOpensLoginOnceAndShowsUserAfterSignIn() throws Exception {
        start();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(view(R.id.tv_personal_login_register).isShown());
        assertFalse(view(R.id.tv_personal_user_name).isShown());
        // signIn completes the login started above. Afterwards the page shows the signed-in name
        // and hides the login prompt.
        ServerRule.signIn(controller, login);
        assertEquals("本机用户", ((TextView) view(R.id.tv_personal_user_name)).getText().toString());
        assertFalse(view(R.id.tv_personal_login_register).isShown());
        ServerRule.waitFor(text(R.id.tv_personal_save_money_value, "¥30.00"));
        // Leaving the tab and coming back must not open the login screen a second time.
        showTab(0);
        showTab(6);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInShowsUserAndSaving() throws Exception {
        // Storing uid and name before start makes the page open signed in, so no login screen
        // starts.
        LoginChecker.user(RuntimeEnvironment.getApplication()).edit().putString("uid", "1001").putString("name", "小芳").commit();
        start();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("小芳", ((TextView) view(R.id.tv_personal_user_name)).getText().toString());
        assertFalse(view(R.id.tv_personal_login_register).isShown());
        ServerRule.waitFor(text(R.id.tv_personal_save_money_value, "¥30.00"));
    }

    @Test
    public void updateChecksCompareWithServerVersion() throws Exception {
        server.write("app-version.json", "{\"version_name\":\"1.0.0\",\"version_code\":1}");
        start();
        // Discards the login screen started by showing the tab while signed out.
        shadowOf(activity).getNextStartedActivity();
        assertEquals("v1.0.0", ((TextView) view(R.id.tv_personal_version_name_old)).getText().toString());
        view(R.id.linear_personal_update_old).performClick();
        // The server reports the same version, so the check says it is up to date and starts
        // nothing.
        ServerRule.waitFor(text(R.id.tv_personal_version_name_remind_old, "已是最新版本"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // version_code 2 is higher, so the next check reports the new version and opens the
        // package address in a browser.
        server.write("app-version.json", "{\"version_name\":\"1.1.0\",\"version_code\":2}");
        view(R.id.linear_personal_update_old).performClick();
        ServerRule.waitFor(text(R.id.tv_personal_version_name_remind_old, "发现新版本 v1.1.0"));
        assertTrue(view(R.id.tv_personal_version_name_notification_old).isShown());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("api?r=app/package"));

        // The other update entry downloads the package inside the app. Its status ends with the
        // package's byte count.
        view(R.id.linear_personal_update_pro).performClick();
        ServerRule.waitFor(text(R.id.tv_personal_app_update_download_status, "下载完成 10 字节"));
        assertEquals("发现新版本 v1.1.0", ((TextView) view(R.id.tv_personal_version_name_remind_pro)).getText().toString());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        start();
        shadowOf(activity).getNextStartedActivity();
        view(R.id.linear_personal_about_us).performClick();
        assertEquals("关于我们", shadowOf(activity).getNextStartedActivity().getStringExtra(PersonalPageActivity.TITLE));
        view(R.id.linear_to_my_car).performClick();
        Intent trade = shadowOf(activity).getNextStartedActivity();
        assertEquals(TradePageActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("购物车", trade.getStringExtra(TradePageActivity.PAGE));
        view(R.id.linear_personal_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        view(R.id.linear_personal_favorite).performClick();
        // The favorite entry switches to the fragment tagged "page5" instead of starting an
        // activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("page5").isVisible());
    }

    @Test
    public void leavingDuringTheDownloadDoesNotCrash() throws Throwable {
        server.write("app-version.json", "{\"version_name\":\"1.1.0\",\"version_code\":2}");
        start();
        view(R.id.linear_personal_update_pro).performClick();
        // the main looper's tasks run one at a time until the newer version's answer starts the download
        for (int i = 0; i < 1000 && !view(R.id.linear_download_status).isShown(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // At most 1000 rounds of 10 ms, about ten seconds, are allowed. Then the controller is
        // closed while the download status is showing.
        assertTrue(view(R.id.linear_download_status).isShown());
        ServerRule.close(controller);
    }
}
