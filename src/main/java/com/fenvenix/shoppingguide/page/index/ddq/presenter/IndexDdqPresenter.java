/*
 * One call, loadData, which starts or retries loading the round list.
 */
package com.fenvenix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
