/*
 * Presenter contract: call start() once to wire the screen, then start(requestCode) to load.
 */
package com.fenvenix.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    /**
     * 设置页面的控件
     */
    void start();

    /**
     * 70002 首次加载，显示加载中；70001 刷新
     */
    void start(int requestCode);
}
