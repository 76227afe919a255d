/*
 * Shows the editor web page in the view's AdvancedWebView. init must run first. It enables
 * JavaScript, ties the progress bar to loading progress, and hides the progress bar and the
 * pull-to-refresh spinner when a page finishes or fails. It also shows the error layout on failure
 * and makes the reload button call loadData. loadData hides the error layout and loads the page
 * address; refresh reloads the current page.
 */
package com.fenvenix.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.page.index.editor.EditorView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说：网页从服务器加载，进度条跟随加载，出错显示重新加载
 */
public class EditorPresenterImpl implements EditorPresenter {
    private final EditorView view;

    public EditorPresenterImpl(EditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // newProgress runs from 0 to 100, which matches a progress bar with the default
                // maximum.
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner that a refresh may have started.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                view.getProgressBar().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        // The address is the API base URL plus a fixed editor route.
        view.getWebView().loadUrl(ApiClient.baseUrl("http://api.guide.example/") + "api?r=editor/page");
    }

    @Override
    public void refresh() {
        // Unlike loadData, this leaves the error layout as it is.
        view.getWebView().reload();
    }
}
