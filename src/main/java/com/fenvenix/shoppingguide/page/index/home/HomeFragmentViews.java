/*
 * Declares the views and host objects that the home page exposes. IndexHomeFragment implements it
 * and passes itself to IndexHomePresenter when the presenter is created.
 */
package com.fenvenix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenix.shoppingguide.ui.widget.DragFloatView;
import com.fenvenix.shoppingguide.ui.widget.HackyViewPager;
import com.fenvenix.shoppingguide.ui.widget.MyGridView;
import com.fenvenix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeFragmentViews {

    MyGridView getGridView();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    TextView getTitleSearchDesc();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * The implementation returns getChildFragmentManager(), which scopes it to the fragment rather
     * than the activity.
     */
    FragmentManager getPageFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();


}
