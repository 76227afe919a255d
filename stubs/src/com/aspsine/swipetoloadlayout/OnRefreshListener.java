/*
 * Stand-in for SwipeToLoadLayout's refresh listener (the library is not served by any registry).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
