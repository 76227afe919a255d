/*
 * Turns a list of classify entries into ViewPager pages. The page count and tab titles come
 * straight from classifyList. Each page is a category goods list that gets the shared route and
 * that entry's cid as a string. When withPickPage is set, page 0 is a pick page instead, and the
 * first entry only supplies its tab title and its slot in the count.
 */
package com.fenvenix.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.page.index.home.HomeCategoryFragment;
import com.fenvenix.shoppingguide.page.index.home.HomePickFragment;

import java.util.List;

/**
 * 商品页：每个分类一页
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private List<Today_Classify> classifyList;
    private String route;
    private boolean withPickPage;

    /**
     * route 为商品列表的服务器路由；withPickPage 时第 0 页为精选
     */
    public HomePagerAdapter(FragmentManager fm, List<Today_Classify> classifyList, String route, boolean withPickPage) {
        super(fm);
        this.classifyList = classifyList;
        this.route = route;
        this.withPickPage = withPickPage;
    }

    @Override
    public Fragment getItem(int position) {
        if (withPickPage && position == 0) {
            return new HomePickFragment();
        }
        // Position indexes classifyList directly, so a pick page in front does not shift the
        // category pages; for example, position 2 still loads entry 2's cid.
        return HomeCategoryFragment.newInstance(route, classifyList.get(position).getCid() + "");
    }

    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return classifyList.get(position).getName();
    }
}
