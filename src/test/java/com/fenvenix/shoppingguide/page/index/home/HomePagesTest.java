/*
 * Robolectric tests for the pages inside the home screen's ViewPager, run against JSON bodies
 * seeded through the ServerRule before IndexActivity is built. writeData seeds every body. start
 * builds the activity and blocks until the pager has an adapter. page selects a position and
 * blocks until that page's list has items or its empty or error view shows. Tests must call start
 * before page, because page reads the pager field that start fills. Page 0 is the pick page, page
 * 1 the 女装 category (cid 11) and page 2 the 美食 category (cid 12).
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;
    private ViewPager pager;

    @Before
    public void writeData() throws Exception {
        // Hot words and the float ad are seeded empty. Only the classify, modules, coupon-times
        // and goods bodies drive what these tests assert.
        server.write("hot-words.json", "[]");
        server.write("float-ad.json", "{}");
        server.write("classify.json", "[{\"cid\":11,\"name\":\"女装\"},{\"cid\":12,\"name\":\"美食\"}]");
        // Two modules are seeded. The first shows its title and has six items at five to a row.
        // The second hides its title and has one item per row. The layout assertions in the pick
        // test rely on these counts.
        server.write("modules.json", "[{\"module_info\":{\"title\":\"今日推荐\",\"subtitle\":\"好物\",\"title_visible\":1,\"row_quantity\":5},"
                + "\"module_data\":[{\"title\":\"9块9\"},{\"title\":\"品牌券\"},{\"title\":\"c\"},{\"title\":\"d\"},{\"title\":\"e\"},{\"title\":\"f\"}]},"
                + "{\"module_info\":{\"title\":\"隐藏标题\",\"title_visible\":0,\"row_quantity\":1},\"module_data\":[{\"title\":\"活动\"}]}]");
        // The two coupon_num values add up to 30 + 12 = 42, the number the pick test waits for in
        // "已领券 42 张".
        server.write("coupon-times.json", "{\"total_saving\":[{\"time\":1,\"coupon_num\":30},{\"time\":2,\"coupon_num\":12}]}");
        StringBuilder goods = new StringBuilder("[");
        // Twelve goods, all with cid 11. Good i has price 50 - i, sales i * 10, and pick 1 only
        // for i = 1 and 2. So good 12 is both the cheapest (38) and the best-selling (120), and
        // good 1 is the reverse.
        for (int i = 1; i <= 12; i++) {
            goods.append(String.format("{\"id\":\"%d\",\"cid\":\"11\",\"title\":\"裙子%d\",\"price\":%d,\"coupon_value\":2,\"sales\":%d,\"pick\":%d},",
                    i, i, 50 - i, i * 10, i <= 2 ? 1 : 0));
        }
        // Replaces the comma left after the last object with the closing bracket. The loop always
        // runs, so the last character is always a comma.
        goods.setCharAt(goods.length() - 1, ']');
        server.write("goods.json", goods.toString());
    }

    private void start() throws Exception {
        // setup drives the activity through create, start, resume and visible, so its fragments
        // exist before the wait.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
        // Waits for the adapter, not just the view, because every page is reached through it.
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
    }

    private View page(int position) throws Exception {
        pager.setCurrentItem(position);
        // The page fragment's view is taken from the adapter. The wait then accepts any of the
        // three ways a load can end: items in the list, the empty view, or the error panel.
        final View view = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) view.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0
                        || view.findViewById(R.id.tv_list_empty).isShown() || view.findViewById(R.id.linear_error_reload).isShown();
            }
        });
        return view;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.swipe_target);
    }

    /**
     * Collects titles only from rows currently laid out, in on-screen order. Children without a
     * tv_goods_title are skipped, so the result may hold fewer entries than the adapter's item
     * count.
     */
    private static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void pickPageShowsModulesGoodsAndSaving() throws Exception {
        start();
        final View page = page(0);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the list count and the coupon line are awaited together before any text is
                // read.
                return list(page).getAdapter().getItemCount() == 10 && ServerRule.texts(page).contains("已领券 42 张");
            }
        });
        List<String> texts = ServerRule.texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("今日推荐\n好物", "9块9", "品牌券", "活动", "今日已为用户节省 ¥60")));
        // The second module has title_visible 0, so its title must not appear.
        assertTrue(!texts.contains("隐藏标题\n"));
        RecyclerView list = list(page);
        // five items a row for row_quantity 5, one for 1
        assertEquals(list.getChildAt(1).getTop(), list.getChildAt(5).getTop());
        // Child 6, the sixth item of the first module, wraps to a new row, and child 7 sits on a
        // row lower still.
        assertTrue(list.getChildAt(6).getTop() > list.getChildAt(5).getTop());
        assertTrue(list.getChildAt(7).getTop() > list.getChildAt(6).getTop());
    }

    @Test
    public void categoryPageListsSortsPagesAndShowsFloatButton() throws Exception {
        start();
        final View page = page(1);
        // Before any sort, good 1 leads, in the order the goods were seeded.
        assertEquals("裙子1", titles(page).get(0));
        ((ViewGroup) page.findViewById(R.id.order_by_view)).getChildAt(2).performClick();
        // After the third sort option, good 12 must lead and good 11 follow. With the seeded data,
        // either a rising-price or a falling-sales order gives this result.
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles(page).get(0).equals("裙子12");
            }
        });
        assertEquals("裙子11", titles(page).get(1));
        final RecyclerView list = page.findViewById(R.id.swipe_target);
        // Only 10 of the 12 seeded goods arrive in the first load. Scrolling far past the end
        // brings the count to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        // Once the list is scrolled down, the float button shows, and its total reads 12, the
        // list's full count.
        assertTrue(IndexHomeFragment.getRelativeFloatBtn().isShown());
        assertEquals("12", IndexHomeFragment.getTvFloatBtnNumTotal().getText().toString());
        // the button follows the shown page: hidden over 精选's list at its top, back over this one
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertTrue(!IndexHomeFragment.getRelativeFloatBtn().isShown());
        pager.setCurrentItem(1);
        assertTrue(IndexHomeFragment.getRelativeFloatBtn().isShown());
        // Clicking the button scrolls the list back to its top. The 100 ms idle lets the scroll
        // finish before the first visible position is read as 0.
        IndexHomeFragment.getRelativeFloatBtn().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void emptyCategoryShowsEmptyView() throws Exception {
        start();
        // Page 2 is 美食 with cid 12, and no seeded good has that cid, so its list ends empty.
        assertTrue(page(2).findViewById(R.id.tv_list_empty).isShown());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() throws Exception {
        // Without goods.json the category load fails, so page 1 opens on the error panel.
        server.delete("goods.json");
        start();
        final View page = page(1);
        assertTrue(page.findViewById(R.id.linear_error_reload).isShown());
        // writeData seeds every body again, which brings goods.json back before reload is clicked.
        writeData();
        page.findViewById(R.id.btn_error_reload).performClick();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titles(page).size() > 0 && !page.findViewById(R.id.linear_error_reload).isShown();
            }
        });
    }
}
