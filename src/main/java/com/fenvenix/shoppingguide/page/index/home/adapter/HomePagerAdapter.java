package com.fenvenix.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.page.index.home.HomeCategoryFragment;
import com.fenvenix.shoppingguide.page.index.home.HomePickFragment;

import java.util.List;

/**
 * 首页的页面：第 0 页精选，其后每个分类一页
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private List<Today_Classify> classifyList;

    public HomePagerAdapter(FragmentManager fm, List<Today_Classify> classifyList) {
        super(fm);
        this.classifyList = classifyList;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HomePickFragment();
        }
        return HomeCategoryFragment.newInstance("goods/list", classifyList.get(position).getCid() + "");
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
