/*
 * Sets out how the nine page loads its data; refresh is a reload variant of loadData.
 */
package com.fenvenix.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    /**
     * 70002 首次加载，显示加载中；70001 刷新
     */
    void loadData(int requestCode);

    void refresh();
}
