/*
 * Robolectric tests for the home fragment inside IndexActivity. They cover its search keyword,
 * category tabs, float ad, title-bar shortcuts, the panel listing all pages, the back key, the
 * error panel, and a push intent that selects a category. Every view is looked up inside the
 * fragment tagged "page0". start waits until either its pager has an adapter or the error panel
 * shows, so success and failure cases can both begin from it. The tabs are 精选 followed by one per
 * classify entry, which puts cid 12 at index 2.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;

    @Before
    public void writeData() throws Exception {
        // Only the word with assign 1, 凉鞋, is expected in the search box; 防晒 with assign 0 is not.
        server.write("hot-words.json", "[{\"name\":\"防晒\",\"assign\":0},{\"name\":\"凉鞋\",\"assign\":1}]");
        server.write("classify.json", "[{\"cid\":11,\"name\":\"女装\"},{\"cid\":12,\"name\":\"美食\"},{\"cid\":13,\"name\":\"数码\"}]");
        server.write("float-ad.json", "{\"image\":\"ad.png\"}");
    }

    private void start(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either outcome ends the wait, since the error-panel test starts with
                // classify.json deleted.
                return pager().getAdapter() != null || view(R.id.linear_error_reload).isShown();
            }
        });
    }

    private View view(int id) {
        // Searches inside the home fragment's own view rather than the whole activity.
        return activity.getSupportFragmentManager().findFragmentByTag("page0").getView().findViewById(id);
    }

    private ViewPager pager() {
        return (ViewPager) view(R.id.viewpager);
    }

    @Test
    public void loadsKeywordTabsAndAd() throws Exception {
        start(null);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "凉鞋".equals(((TextView) view(R.id.tv_search_keyword)).getText().toString())
                        && view(R.id.drag_float_view_index_ad).isShown();
            }
        });
        // Four pages: 精选 plus the three classify entries.
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码"), ServerRule.texts(view(R.id.custom_smart_text_tab)));
        // Closing the float ad hides it at once, with no wait.
        view(R.id.linear_float_close).performClick();
        assertFalse(view(R.id.drag_float_view_index_ad).isShown());

        // The search bar passes the shown keyword on as a Goods_Search_Hot_New extra, which the
        // search screen shows as its hint.
        view(R.id.linear_title_search_bac).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // footprint screen's intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("凉鞋", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
        view(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deployPanelPicksPageAndBackKeyClosesIt() throws Exception {
        start(null);
        view(R.id.linear_today_deploy).performClick();
        assertTrue(view(R.id.layout_today_pop).isShown());
        GridView grid = (GridView) view(R.id.grid_today_deploy_pop);
        // Pending main-looper tasks run before the grid's count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grid.getAdapter().getCount());
        // Picking entry 2 must move the pager to page 2 and close the panel. The one-second idle
        // lets posted work finish first.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager().getCurrentItem());
        assertFalse(view(R.id.layout_today_pop).isShown());

        view(R.id.linear_today_deploy).performClick();
        // With the panel open, the back key closes it and returns true, so the activity does not
        // finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(view(R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());
        // The panel is closed now, so a full press and release reaches the activity and finishes
        // it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsPanelAndReloadKeepsThePush() throws Exception {
        // Without classify.json the tabs cannot load, so start ends on the error panel. goods.json
        // is seeded as an empty list.
        server.delete("classify.json");
        server.write("goods.json", "[]");
        start(new Intent().putExtra(IndexActivity.INTENT_PUSH_CID, "12"));
        assertTrue(view(R.id.linear_error_reload).isShown());
        server.write("classify.json", "[{\"cid\":11,\"name\":\"女装\"},{\"cid\":12,\"name\":\"美食\"}]");
        view(R.id.btn_error_reload).performClick();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager().getAdapter() != null && !view(R.id.linear_error_reload).isShown();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager().getAdapter().getCount());
        // The push for cid 12 survives the reload. The pages are 精选, 女装 and 美食, and 美食 sits at
        // index 2.
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void pushIntentLandsOnItsCategory() throws Exception {
        start(new Intent().putExtra(IndexActivity.INTENT_PUSH_CID, "12"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager().getCurrentItem());
        // The flag is cleared once the push has been handled.
        assertFalse(IndexActivity.isFromPush);
    }

    @Test
    public void closingLetsGoOfTheStaticViews() throws Throwable {
        // close ends the activity. Afterwards the fragment's static view fields must be null,
        // holding no closed views.
        ServerRule.close(Robolectric.buildActivity(IndexActivity.class).setup());
        assertNull(IndexHomeFragment.viewPager);
        assertNull(IndexHomeFragment.getRelativeFloatBtn());
    }
}
