/*
 * Robolectric tests for the page behind the third tab of IndexActivity, looked up as the fragment
 * tagged "page2". They cover its navigation entries and tabs from nine.json, the goods of each
 * tab, the error panel, pull-to-refresh tied to the app bar, and releasing its static views on
 * close. start clicks the tab and waits until the loading view is gone, whether the load succeeded
 * or failed. Tests expecting success write nine.json before start; the error test writes it only
 * afterwards.
 */
package com.fenvenix.shoppingguide.page.index.nine;

import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {
    /**
     * Two navigation entries and two tabs: 全部 with cid 0 and 美食 with cid 3.
     */
    private static final String NINE = "{\"navigation\":[{\"name\":\"今日上新\"},{\"name\":\"爆款\"}],"
            + "\"tabs\":[{\"cid\":0,\"name\":\"全部\"},{\"cid\":3,\"name\":\"美食\"}]}";

    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;

    @Before
    public void writeData() throws Exception {
        // Three goods, two with cid 3 and one with cid 1. The tests expect 2 goods on the 全部 tab
        // and 1 on the 美食 tab.
        server.write("goods.json", "[{\"id\":\"1\",\"cid\":\"3\",\"title\":\"辣条\",\"price\":9.9},"
                + "{\"id\":\"2\",\"cid\":\"1\",\"title\":\"袜子\",\"price\":6.9},{\"id\":\"3\",\"cid\":\"3\",\"title\":\"坚果\",\"price\":29}]");
    }

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("page2").getView().findViewById(id);
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !view(R.id.linear_loading).isShown();
            }
        });
    }

    /**
     * Condition for waitFor. It is false while the pager has no adapter, and otherwise true only
     * when the given tab's list holds exactly count items. Reaching the fragment through
     * instantiateItem lets tab 1 be checked after the pager moves to it.
     */
    private Callable<Boolean> goodsShown(final int page, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) view(R.id.viewpager);
                if (pager.getAdapter() == null) {
                    return false;
                }
                View pageView = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView();
                return ((RecyclerView) pageView.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == count;
            }
        };
    }

    @Test
    public void showsEntriesTabsAndGoods() throws Exception {
        server.write("nine.json", NINE);
        start();
        assertEquals(Arrays.asList("今日上新", "爆款"), ServerRule.texts(view(R.id.recycler_nine_new_top_navigation)));
        assertEquals(Arrays.asList("全部", "美食"), ServerRule.texts(view(R.id.custom_smart_text_tab)));
        ServerRule.waitFor(goodsShown(0, 2));
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(1);
        ServerRule.waitFor(goodsShown(1, 1));
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() throws Exception {
        start();
        // No nine.json has been written yet, so the first load fails.
        assertTrue(view(R.id.linear_error_reload).isShown());
        server.write("nine.json", NINE);
        view(R.id.btn_error_reload).performClick();
        // Checked right after the click, before any wait, so the reload must show the loading view
        // at once.
        assertTrue(view(R.id.linear_loading).isShown());
        ServerRule.waitFor(goodsShown(0, 2));
        assertFalse(view(R.id.linear_error_reload).isShown());
    }

    @Test
    public void refreshOnlyWhileAppBarExpanded() throws Exception {
        server.write("nine.json", NINE);
        start();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) view(R.id.swipeToLoadLayout);
        // Idling lets the app bar settle before the refresh flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(swipe.isRefreshEnabled());
        ((AppBarLayout) view(R.id.app_bar_layout)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Collapsing the app bar turns refreshing off; expanding it again turns it back on.
        assertFalse(swipe.isRefreshEnabled());
        ((AppBarLayout) view(R.id.app_bar_layout)).setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(swipe.isRefreshEnabled());
        // The changed entry name proves the refresh really fetched nine.json again.
        server.write("nine.json", NINE.replace("爆款", "热卖"));
        swipe.setRefreshing(true);
        // A pull refresh does not bring up the full-page loading view.
        assertFalse(view(R.id.linear_loading).isShown());
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServerRule.texts(view(R.id.recycler_nine_new_top_navigation)).contains("热卖");
            }
        });
        // Refreshing has ended once the new data is shown.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void closingWhilePageLoadsLetsGoOfItsViews() throws Throwable {
        server.write("nine.json", NINE);
        // The tab is clicked and the activity closed at once, while the page's load may still be
        // running.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        ServerRule.close(controller);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
