/*
 * Sets out the personal page: initial setup, a refresh that depends on login, saving data,
 * navigation by numeric code, sharing, and two kinds of update check.
 */
package com.fenvenix.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {
    void initPage();

    void refreshPage();

    void loadPageData();

    /**
     * 20005 收藏，20006 足迹，20007 意见反馈，20008 联系客服，20009 关于我们，20010 帮助中心
     */
    void openPersonalPage(int code);

    /**
     * 30001 购物车，30002 我的订单
     */
    void openTradePage(int code);

    void shareApp();

    void checkUpdateOld();

    void checkUpdatePro();
}
