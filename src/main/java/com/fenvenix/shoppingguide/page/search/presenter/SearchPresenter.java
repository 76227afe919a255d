/*
 * Operations of the search screen presenter: wiring listeners, loading tag data, redrawing
 * history, and running a search.
 */
package com.fenvenix.shoppingguide.page.search.presenter;

import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {
    void init();

    void loadData();

    void refresh();

    void search(Goods_Search_Hot_New keyword);
}
