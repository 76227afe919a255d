/*
 * Hosts the main screen as a row of seven text tabs over one container, each tab showing its own
 * fragment. Each fragment is created on first selection, kept in pages, and afterwards only hidden
 * or shown, so every page keeps its state while the others are visible. A push category id from
 * the launching Intent is written to CategoryCache before any page exists, and the back key is
 * offered first to whichever page is current.
 */
package com.fenvenix.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.common.cache.CategoryCache;
import com.fenvenix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.fenvenix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.fenvenix.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.fenvenix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.fenvenix.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenvenix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.fenvenix.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * 首页：底部标签栏，一个标签一个页面
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * 推送带来的分类 id；首页的分类加载后切到该分类
     */
    public static final String INTENT_PUSH_CID = "intent_push_cid";
    /**
     * Set when the activity is started with a push category id; nothing in this class sets it back
     * to false.
     */
    public static boolean isFromPush;
    /**
     * The favorites tab's index in both TAB_TITLES and createPage; the two must stay in step if
     * the tabs are reordered.
     */
    public static final int PAGE_FAVORITE = 5;
    private static final String[] TAB_TITLES = {"首页", "超级分类", "9块9", "咚咚抢", "小编说", "收藏", "我的"};
    /**
     * One slot per tab, null until that page is first shown or found again after the activity is
     * recreated.
     */
    private final Fragment[] pages = new Fragment[TAB_TITLES.length];
    private LinearLayout linearTabBar;
    /**
     * -1 means no page has been shown yet, so the first showPage call has nothing to hide.
     */
    private int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        linearTabBar = findViewById(R.id.linear_index_tab_bar);
        String pushCid = getIntent().getStringExtra(INTENT_PUSH_CID);
        if (pushCid != null) {
            isFromPush = true;
            // This is stored before any page is created, so it is already in place when a page
            // first reads the cache.
            CategoryCache.setCurrentCid(pushCid);
        }
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // The text colour comes from the selector, driven by the selected state that showPage
            // sets on each tab.
            tab.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(index);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the bar.
            linearTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 页面的 View 在 onStart 后才创建，这时再显示第一个页面
        showPage(0);
    }

    /**
     * Index 0 and any index without its own case fall through to the home page.
     */
    private Fragment createPage(int index) {
        switch (index) {
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexNineNewFragment.newInstance("nine");
            case 3:
                return IndexDdqNewFragment.newInstance("ddq");
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            case PAGE_FAVORITE:
                return IndexCollectFragment.newInstance("collect");
            case 6:
                return IndexPersonalFragment.newInstance("personal");
            default:
                return IndexHomeFragment.newInstance("home");
        }
    }

    /**
     * 显示第 index 个页面，并通过 setUserVisibleHint 告诉新旧页面
     */
    public void showPage(int index) {
        // Picking the current tab again does nothing, so its page is neither re-added nor told
        // about its visibility twice.
        if (index == currentPage) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldPage = currentPage >= 0 ? pages[currentPage] : null;
        if (oldPage != null) {
            transaction.hide(oldPage);
        }
        if (pages[index] == null) {
            // After recreation the fragment manager restores the earlier fragments but this array
            // starts empty, so the lookup by the tag "page" plus index finds them before a
            // duplicate is added.
            pages[index] = fragmentManager.findFragmentByTag("page" + index);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.frame_index_container, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the hide and the add at once, so the new page is attached before
        // setUserVisibleHint is called.
        transaction.commitNow();
        if (oldPage != null) {
            oldPage.setUserVisibleHint(false);
        }
        // The old page is told it is hidden before the new one is told it is visible.
        pages[index].setUserVisibleHint(true);
        for (int i = 0; i < linearTabBar.getChildCount(); i++) {
            linearTabBar.getChildAt(i).setSelected(i == index);
        }
        currentPage = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the page; a true answer consumes it, and the activity's
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && pageTakesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean pageTakesKey(int keyCode, KeyEvent event) {
        // Each page type answers through its own static method; favorites, editor and any other
        // page return false and leave back to the activity.
        Fragment page = currentPage >= 0 ? pages[currentPage] : null;
        if (page instanceof IndexHomeFragment) {
            return IndexHomeFragment.handleBackKey(keyCode, event);
        }
        if (page instanceof IndexCategoryPro1Fg) {
            return IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
        }
        if (page instanceof IndexNineNewFragment) {
            return IndexNineNewFragment.isNotBackKey(keyCode, event);
        }
        if (page instanceof IndexDdqNewFragment) {
            return IndexDdqNewFragment.isNotBackKey(keyCode, event);
        }
        if (page instanceof IndexPersonalFragment) {
            return IndexPersonalFragment.isNotBackKey(keyCode, event);
        }
        return false;
    }
}
