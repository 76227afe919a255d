/*
 * init wires the listeners once; loadData loads the page, refresh reloads it.
 */
package com.fenvenix.shoppingguide.page.index.editor.presenter;

public interface EditorPresenter {
    void init();

    void loadData();

    void refresh();
}
