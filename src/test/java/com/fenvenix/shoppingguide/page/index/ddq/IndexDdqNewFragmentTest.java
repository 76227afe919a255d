/*
 * Tests the timed-rounds page, the fourth bottom tab tagged page3, against ddq.json served by
 * GuideServer. A horizontal indicator lists the rounds, and a ViewPager holds one fragment per
 * round. The tests check that indicator and pager follow each other, how a goods row renders, the
 * floating button across rounds, the error-reload path, and that closing during loading clears the
 * fragment's static views.
 */
package com.fenvenix.shoppingguide.page.index.ddq;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;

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
public class IndexDdqNewFragmentTest {
    /**
     * Three rounds: 08:00 and 10:00 are started, 15:00 is not. The first goods in 10:00 has a
     * price, coupon, sold and left counts, plus one nested goods entry.
     */
    private static final String ROUNDS = "[{\"current_round\":\"08:00\",\"is_started\":1,\"list\":[{\"title\":\"保温杯\"}]},"
            + "{\"current_round\":\"10:00\",\"is_started\":1,\"list\":[{\"title\":\"耳机\",\"price\":\"59\",\"coupon_value\":\"20\","
            + "\"sell_num\":\"86\",\"quan_over\":\"14\",\"list\":[{\"title\":\"耳机套装\",\"price\":\"99\"}]},{\"title\":\"毛巾\"}]},"
            + "{\"current_round\":\"15:00\",\"is_started\":0,\"list\":[{\"title\":\"支架\"}]}]";

    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("page3").getView().findViewById(id);
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(3).performClick();
        // The loading view hiding means the rounds request has finished, with data or with an
        // error.
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !view(R.id.linear_loading).isShown();
            }
        });
    }

    private View roundPage(final int round, final String firstTitle) throws Exception {
        final ViewPager pager = (ViewPager) view(R.id.viewpager);
        // Asks the adapter for the fragment at that position within the live pager. Its view is
        // then polled until the expected first title shows.
        final View page = ((Fragment) pager.getAdapter().instantiateItem(pager, round)).getView();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ServerRule.texts(page).contains(firstTitle);
            }
        });
        return page;
    }

    @Test
    public void showsRoundsWithCurrentSelectedAndItsGoods() throws Exception {
        server.write("ddq.json", ROUNDS);
        start();
        ViewGroup indicator = (ViewGroup) view(R.id.recycler_indicator);
        // Each indicator label is the round time over its state: 已开抢 for is_started 1, 即将开始 for 0.
        assertEquals(Arrays.asList("08:00\n已开抢", "10:00\n已开抢", "15:00\n即将开始"), ServerRule.texts(indicator));
        // With this data the pager opens on index 1, the 10:00 round, and the indicator marks the
        // same one.
        assertEquals(1, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        assertTrue(indicator.getChildAt(1).findViewById(R.id.tv_category_level2_name).isSelected());
        View page = roundPage(1, "耳机");
        // The goods row turns price 59 into ¥59 and joins coupon_value 20, sell_num 86 and
        // quan_over 14 on one line. The nested item and its price 99 go on the next line.
        assertTrue(ServerRule.texts(page).containsAll(Arrays.asList("毛巾", "¥59", "20元券  已抢86  剩14\n· 耳机套装 ¥99")));

        // Indicator taps drive the pager.
        indicator.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        roundPage(2, "支架");
    }

    @Test
    public void floatButtonFollowsTheShownRound() throws Exception {
        StringBuilder goods = new StringBuilder();
        // Twelve goods per started round make each list long enough to scroll.
        for (int i = 1; i <= 12; i++) {
            goods.append(i > 1 ? "," : "").append("{\"title\":\"商品").append(i).append("\"}");
        }
        server.write("ddq.json", "[{\"current_round\":\"08:00\",\"is_started\":1,\"list\":[" + goods
                + "]},{\"current_round\":\"12:00\",\"is_started\":1,\"list\":[" + goods
                + "]},{\"current_round\":\"18:00\",\"is_started\":0,\"list\":[{\"title\":\"台灯\"}]}]");
        start();
        roundPage(0, "商品1");
        RecyclerView list = (RecyclerView) roundPage(1, "商品1");
        // Scrolling far down and then idling 100ms gives the page time to react and show the float
        // button.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The fragment class holds the float button statically, so one view serves every round
        // page.
        View floatBtn = IndexDdqNewFragment.getFloatButtonLayout();
        assertTrue(floatBtn.isShown());
        ViewGroup indicator = (ViewGroup) view(R.id.recycler_indicator);
        // Round 0 was never scrolled, so showing it must hide the button at once.
        indicator.getChildAt(0).performClick();
        assertFalse(floatBtn.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        indicator.getChildAt(1).performClick();
        // the round beside 12:00 is made again and loads while 12:00 is shown
        roundPage(2, "台灯");
        // Back on the scrolled 12:00 list, the button shows again.
        assertTrue(floatBtn.isShown());
        // Tapping it must scroll the shown list back to its first row.
        floatBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() throws Exception {
        // No ddq.json exists yet, so the finished request leaves the reload view up.
        start();
        assertTrue(view(R.id.linear_error_reload).isShown());
        server.write("ddq.json", ROUNDS);
        view(R.id.btn_error_reload).performClick();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-null adapter marks that the rounds arrived and the pager was filled.
                return ((ViewPager) view(R.id.viewpager)).getAdapter() != null;
            }
        });
        roundPage(1, "耳机");
    }

    @Test
    public void closingWhileRoundsLoadLetsGoOfThePage() throws Throwable {
        server.write("ddq.json", ROUNDS);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.linear_index_tab_bar)).getChildAt(3).performClick();
        // Closed right after the tab tap, before the rounds answer. close rethrows anything that
        // crashes when that answer lands.
        ServerRule.close(controller);
        // Both static views must be cleared once the page is gone.
        assertNull(IndexDdqNewFragment.getFloatButtonLayout());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }
}
