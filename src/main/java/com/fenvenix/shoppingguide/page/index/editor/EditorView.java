/*
 * Lets a presenter reach the host activity and the widgets of a web page screen (swipe layout, web
 * view, progress bar, reload button and error layout) without depending on the fragment class.
 */
package com.fenvenix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getReloadButton();

    LinearLayout getErrorLayout();
}
