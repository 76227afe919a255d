/*
 * Supplies the tab count and, for each position, the tab's info, badge, height and type.
 */
package com.fenvenix.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabAdapter {
    int getItemCount();

    TabView.TabInfo getTab(int position);

    TabView.BadgeInfo getTabBadge(int position);

    int getTabHeight(int position);

    int getItemType(int position);
}
