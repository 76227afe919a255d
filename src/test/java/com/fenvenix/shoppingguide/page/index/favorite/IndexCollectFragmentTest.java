/*
 * Tests the favorites page, the sixth bottom tab tagged page5, against goods.json and
 * favorites.json served by GuideServer. Before each test, four goods are written with two marked
 * invalid; user 1001 holds all four and user 1002 holds one. Signing in here means storing uid
 * 1001. The tests cover the signed-out prompt and sign-in, listing favorites, deleting the invalid
 * ones with the change saved per user, and the error-reload path.
 */
package com.fenvenix.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenvenix.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class IndexCollectFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void writeData() throws Exception {
        server.write("goods.json", "[{\"id\":\"1\",\"title\":\"裙子\"},{\"id\":\"2\",\"title\":\"旧鞋\",\"invalid\":1},"
                + "{\"id\":\"3\",\"title\":\"茶叶\"},{\"id\":\"4\",\"title\":\"旧包\",\"invalid\":1}]");
        // Keys are user ids; values are the goods ids each user favorited.
        server.write("favorites.json", "{\"1001\":[\"1\",\"2\",\"3\",\"4\"],\"1002\":[\"2\"]}");
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("page5").getView().findViewById(id);
    }

    private void start(boolean signedIn) throws Exception {
        if (signedIn) {
            // commit writes synchronously, so the uid is in place before the activity starts.
            LoginChecker.user(RuntimeEnvironment.getApplication()).edit().putString("uid", "1001").commit();
        }
        // The controller is kept so signIn can pause and resume this activity.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(5).performClick();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = (RecyclerView) view(R.id.swipe_target);
        // Only attached children are read, and rows without a title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private Callable<Boolean> listed(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold, so a matching count while the loading view still
                // shows does not end the wait.
                return titles().size() == count && !view(R.id.linear_loading).isShown();
            }
        };
    }

    @Test
    public void signedOutShowsLoginViewThenFavoritesAfterSignIn() throws Exception {
        start(false);
        // Opening the page signed out already starts the login screen once, before any tap. That
        // intent is taken off the queue here.
        assertTrue(view(R.id.linear_not_login).isShown());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view(R.id.btn_to_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in through the login screen must make the page load the four favorites.
        ServerRule.signIn(controller, login);
        ServerRule.waitFor(listed(4));
        assertFalse(view(R.id.linear_not_login).isShown());
    }

    @Test
    public void signedInListsFavoritesAndDeletesInvalidOnes() throws Exception {
        start(true);
        assertTrue(view(R.id.linear_loading).isShown());
        ServerRule.waitFor(listed(4));
        // Invalid goods 2 and 4 get the [已失效] prefix, and rows keep the order favorites.json lists
        // them in.
        assertEquals(Arrays.asList("裙子", "[已失效] 旧鞋", "茶叶", "[已失效] 旧包"), titles());
        assertFalse(view(R.id.linear_collect_delete).isShown());

        // Manage mode relabels the button and shows the totals: 4 favorites, 2 invalid.
        view(R.id.linear_collect_manage).performClick();
        assertEquals("完成", ((TextView) view(R.id.tv_collect_manage)).getText().toString());
        assertEquals("4", ((TextView) view(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("2", ((TextView) view(R.id.tv_collect_invalid_num)).getText().toString());
        // Selecting the invalid ones and deleting must leave goods 1 and 3.
        view(R.id.linear_invalid_cbx).performClick();
        view(R.id.linear_collect_delete).performClick();
        ServerRule.waitFor(listed(2));
        assertEquals(Arrays.asList("裙子", "茶叶"), titles());
        assertFalse(view(R.id.tv_collect_invalid_num).isShown());
        // the stand-in kept the deletion, and only for this user
        String saved = new String(java.nio.file.Files.readAllBytes(server.file("favorites.json").toPath()), "UTF-8");
        // Goods 2 stays in user 1002's list even though 1001 deleted it.
        assertEquals("{\"1001\":[\"1\",\"3\"],\"1002\":[\"2\"]}", saved);

        view(R.id.linear_all_cbx).performClick();
        assertTrue(((android.widget.CheckBox) view(R.id.checkbox_collect_all)).isChecked());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() throws Exception {
        // Without favorites.json the request fails and the reload view appears.
        server.delete("favorites.json");
        start(true);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view(R.id.linear_error_reload).isShown();
            }
        });
        // writeData is called again to restore both files before the retry.
        writeData();
        view(R.id.btn_error_reload).performClick();
        ServerRule.waitFor(listed(4));
        assertFalse(view(R.id.linear_error_reload).isShown());
    }
}
