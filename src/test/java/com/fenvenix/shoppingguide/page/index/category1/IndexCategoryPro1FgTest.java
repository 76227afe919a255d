/*
 * Tests the category page, the second bottom tab, whose fragment is tagged page1, against
 * agg-class.json served by GuideServer. Each test writes the data, opens IndexActivity, taps the
 * tab and waits until the vertical pager shows a known sub-class name. It then checks the tab
 * list, page rows, taps and the error-reload path. Views are looked up afresh inside the fragment
 * on every call, so they always reflect the fragment's current view.
 */
package com.fenvenix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;
import com.fenvenix.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.fenvenix.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenvenix.shoppingguide.page.search.GoodsSearchResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    /**
     * Two classes. 数码 has a banner and two sub-classes, the first carrying jump_type 2 with
     * jump_value 耳机. 家居 has an empty banner and one sub-class.
     */
    private static final String DATA = "[{\"cid\":\"7\",\"name\":\"数码\",\"banner\":\"b.png\",\"sub_class\":["
            + "{\"name\":\"耳机\",\"icon\":\"e.png\",\"jump_type\":2,\"jump_value\":\"耳机\"},{\"name\":\"手机壳\",\"icon\":\"k.png\"}]},"
            + "{\"cid\":\"8\",\"name\":\"家居\",\"banner\":\"\",\"sub_class\":[{\"name\":\"收纳\",\"icon\":\"s.png\"}]}]";

    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;

    private IndexActivity startCategoryPage() throws Exception {
        // Index 1 of the tab bar opens the category page.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        return activity;
    }

    private View view(int id) {
        // Throws if page1 has not been added or has no view yet, so call it only after
        // startCategoryPage.
        return activity.getSupportFragmentManager().findFragmentByTag("page1").getView().findViewById(id);
    }

    private VerticalViewPager pager() {
        return (VerticalViewPager) view(R.id.vertical_viewpager_category_level1);
    }

    private Callable<Boolean> pageShows(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only visible texts count, so this turns true once the page has bound and laid
                // out its rows.
                return ServerRule.texts(pager()).contains(text);
            }
        };
    }

    @Test
    public void showsTabsAndItemsFromServer() throws Exception {
        server.write("agg-class.json", DATA);
        startCategoryPage();
        ServerRule.waitFor(pageShows("耳机"));
        VerticalTabLayout tabs = (VerticalTabLayout) view(R.id.tab_layout_category_level1);
        assertEquals(Arrays.asList("数码", "家居"), ServerRule.texts(tabs));
        // One pager page per class in DATA.
        assertEquals(2, pager().getAdapter().getCount());
        // The first page belongs to 数码, the first class in DATA.
        RecyclerView page = (RecyclerView) pager().getChildAt(0);
        // title row, banner row, then the two sub-classes
        assertEquals(4, page.getAdapter().getItemCount());
        assertEquals(Arrays.asList(4, 2, 1, 1), Arrays.asList(page.getAdapter().getItemViewType(0),
                page.getAdapter().getItemViewType(1), page.getAdapter().getItemViewType(2),
                page.getAdapter().getItemViewType(3)));
        assertTrue(ServerRule.texts(page).containsAll(Arrays.asList("数码", "耳机", "手机壳")));
    }

    @Test
    public void subClassTapSearchesItsWord() throws Exception {
        server.write("agg-class.json", DATA);
        startCategoryPage();
        // Adapter position 2 is the first sub-class, 耳机, coming after the title and banner rows.
        ServerRule.waitFor(pageShows("耳机"));
        ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // getNextStartedActivity takes the intent off the queue, so it returns the one this tap
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        // The keyword is the jump_value given for 耳机 in DATA.
        assertEquals("耳机", intent.getStringExtra(GoodsSearchResultActivity.KEYWORD));
    }

    @Test
    public void tabAndPagerStayInStep() throws Exception {
        server.write("agg-class.json", DATA);
        startCategoryPage();
        ServerRule.waitFor(pageShows("耳机"));
        VerticalTabLayout tabs = (VerticalTabLayout) view(R.id.tab_layout_category_level1);
        // From tab to pager: tapping the second tab moves the pager to page 1.
        tabs.getTabAt(1).performClick();
        assertEquals(1, pager().getCurrentItem());
        // From pager to tabs: moving the pager back must check the first tab and uncheck the
        // second.
        pager().setCurrentItem(0);
        assertTrue(tabs.getTabAt(0).isChecked());
        assertTrue(!tabs.getTabAt(1).isChecked());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() throws Exception {
        // No agg-class.json is written first, so the first request fails and the reload view must
        // appear.
        startCategoryPage();
        final View reload = view(R.id.linear_error_reload);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reload.getVisibility() == View.VISIBLE;
            }
        });
        // Written before tapping reload so the retried request finds the data.
        server.write("agg-class.json", DATA);
        view(R.id.btn_error_reload).performClick();
        ServerRule.waitFor(pageShows("耳机"));
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void searchBarOpensSearchWithDefaultWord() throws Exception {
        server.write("agg-class.json", DATA);
        startCategoryPage();
        // Read straight after opening, before any data arrives, so 搜索 is what the page shows by
        // itself.
        assertEquals("搜索", ((TextView) view(R.id.tv_search_keyword)).getText().toString());
        view(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen receives a Goods_Search_Hot_New under intent_search_data_from whose
        // name matches the shown keyword.
        assertEquals("搜索", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }
}
