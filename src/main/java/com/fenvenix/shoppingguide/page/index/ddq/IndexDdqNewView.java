/*
 * The calls IndexDdqPresenterImpl makes on the 咚咚抢 screen: the host activity and fragment manager,
 * the round indicator and pager that it fills, and the loading and error layouts and reload button
 * that it toggles.
 */
package com.fenvenix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvenix.shoppingguide.ui.widget.HackyViewPager;
import com.fenvenix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 咚咚抢页交给 presenter 的 View
 */
public interface IndexDdqNewView {
    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
