/*
 * Supplies VerticalTabLayout with one tab per first-level category, titled from the list entry at
 * the same index. No tab gets a badge, and every tab reports height 0, so the layout falls back to
 * its own tab height.
 */
package com.fenvenix.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.fenvenix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;

import java.util.List;

/**
 * 一级分类标签：一个分类一个标签，无角标，高度取标签栏的设置
 */
public class CategoryLevel1TabAdapter implements TabAdapter {
    private Context context;
    /**
     * The list is held by reference and read only when setTabAdapter builds the tabs. Changing it
     * later leaves the built tabs stale until the adapter is set again.
     */
    private List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.context = context;
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getItemCount() {
        return categoryLevel1List.size();
    }

    @Override
    public TabView.TabInfo getTab(int position) {
        return new TabView.TabInfo(categoryLevel1List.get(position).getTitle());
    }

    @Override
    public TabView.BadgeInfo getTabBadge(int position) {
        return null;
    }

    @Override
    public int getTabHeight(int position) {
        // Zero is not positive, so VerticalTabLayout uses the height given to setTabHeight.
        return 0;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
