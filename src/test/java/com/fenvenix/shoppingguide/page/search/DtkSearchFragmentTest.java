/*
 * Robolectric tests for the search screen GoodsSearchProActivity. They cover the hint taken from
 * the intent, hot words, related words while typing, the search history, and the launch of the
 * results screen. start can put a Goods_Search_Hot_New carrying the hint under
 * "intent_search_data_from", then waits until the category list shows. The search button searches
 * the box text, or the hint when the box is empty, and records the word in the history.
 */
package com.fenvenix.shoppingguide.page.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private GoodsSearchProActivity activity;

    @Before
    public void writeData() throws Exception {
        server.write("hot-words.json", "[{\"name\":\"凉鞋\"}]");
        server.write("classify.json", "[{\"cid\":1,\"name\":\"女装\"}]");
        // Two titles contain 裙, 碎花连衣裙 and 半身裙, so typing 裙 gives two related words; 纯棉T恤 gives
        // none.
        server.write("goods.json", "[{\"id\":\"1\",\"cid\":\"1\",\"title\":\"碎花连衣裙\",\"price\":30},"
                + "{\"id\":\"2\",\"cid\":\"1\",\"title\":\"纯棉T恤\",\"price\":20},{\"id\":\"3\",\"cid\":\"2\",\"title\":\"半身裙\",\"price\":40}]");
    }

    /**
     * A null hint leaves the intent without the extra, so the box has no hint to fall back on.
     */
    private void start(String hint) throws Exception {
        Intent intent = new Intent();
        if (hint != null) {
            Goods_Search_Hot_New bean = new Goods_Search_Hot_New();
            bean.setName(hint);
            intent.putExtra("intent_search_data_from", bean);
        }
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.linear_category_list).isShown();
            }
        });
    }

    /**
     * Condition for waitFor: true once the view with this id is shown.
     */
    private Callable<Boolean> shown(final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).isShown();
            }
        };
    }

    @Test
    public void searchRecordsHistoryAndShowsMatches() throws Exception {
        start("凉鞋");
        // The hint word appears as the box's hint, not its text.
        assertEquals("凉鞋", ((EditText) activity.findViewById(R.id.edt_search_keyword)).getHint().toString());
        assertEquals(Arrays.asList("凉鞋"), ServerRule.texts(activity.findViewById(R.id.flowlayout_search_hot)));
        // Nothing has been searched yet, so the history section is hidden.
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
        ((EditText) activity.findViewById(R.id.edt_search_keyword)).setText("裙");
        ServerRule.waitFor(shown(R.id.layout_search_word_relative));
        ListView related = activity.findViewById(R.id.list_relative_search_word);
        assertEquals(2, related.getAdapter().getCount());
        assertEquals("碎花连衣裙", related.getAdapter().getItem(0));

        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(Arrays.asList("裙"), ServerRule.texts(activity.findViewById(R.id.flowlayout_search_history)));
        // Searching records 裙 and hides the related-word list.
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("裙", results.getStringExtra(GoodsSearchResultActivity.KEYWORD));

        // Builds the results screen from the captured intent. It must list the same two goods
        // whose titles contain 裙.
        final GoodsSearchResultActivity resultActivity = Robolectric.buildActivity(GoodsSearchResultActivity.class, results).setup().get();
        final RecyclerView list = resultActivity.findViewById(R.id.swipe_target);
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // back from the results no related-word list covers the tags
        assertFalse(activity.findViewById(R.id.layout_search_word_relative).isShown());

        // a tag searches too; the word moves to the head of the history without doubles
        ((android.view.ViewGroup) activity.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(Arrays.asList("凉鞋", "裙"), ServerRule.texts(activity.findViewById(R.id.flowlayout_search_history)));
    }

    @Test
    public void emptyBoxWithoutHintStartsNothing() throws Exception {
        start(null);
        // With an empty box and no hint there is nothing to search, so no screen starts and no
        // history appears.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
    }

    @Test
    public void emptyBoxSearchesHintAndClearHistoryEmptiesTags() throws Exception {
        start("凉鞋");
        // The box is empty, so the hint 凉鞋 is searched and recorded.
        activity.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(Arrays.asList("凉鞋"), ServerRule.texts(activity.findViewById(R.id.flowlayout_search_history)));
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(activity.findViewById(R.id.linear_history_list).isShown());
        // Clearing hides the history section and removes every tag.
        assertEquals(Collections.emptyList(), ServerRule.texts(activity.findViewById(R.id.flowlayout_search_history)));
        activity.findViewById(R.id.linear_left_back).performClick();
        // The back entry finishes the search screen.
        assertTrue(activity.isFinishing());
    }
}
