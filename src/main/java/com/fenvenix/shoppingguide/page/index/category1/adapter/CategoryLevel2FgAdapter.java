/*
 * Pages the right-hand vertical pager, one CategoryLevel2Fragment for each CategoryLevel2Base in
 * the list. setData swaps the whole list and notifies the pager. getCount and getItem always read
 * the current list, so positions stay within its size.
 */
package com.fenvenix.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvenix.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.fenvenix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧竖向翻页：一个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel2Base> categoryLevel2BaseList;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> categoryLevel2BaseList) {
        super(fm);
        this.categoryLevel2BaseList = categoryLevel2BaseList;
    }

    /**
     * Replaces the reference rather than copying it. notifyDataSetChanged makes the pager query
     * getCount again.
     */
    public void setData(List<CategoryLevel2Base> categoryLevel2BaseList) {
        this.categoryLevel2BaseList = categoryLevel2BaseList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each position the pager asks for, from that position's page
        // model.
        return CategoryLevel2Fragment.newInstance(categoryLevel2BaseList.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2BaseList.size();
    }
}
