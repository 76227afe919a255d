/*
 * Tests the editor page, the fifth bottom tab tagged page4, whose WebView loads an HTML page that
 * GuideServer renders from editor.json. One test fetches that page itself to check the rendering,
 * then calls the WebViewClient callbacks by hand to walk through loading, error and reload. The
 * other test checks that closing the activity destroys the WebView.
 */
package com.fenvenix.shoppingguide.page.index.editor;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app685117.R;
import com.fenvenix.shoppingguide.ServerRule;
import com.fenvenix.shoppingguide.network.ApiClient;
import com.fenvenix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private IndexActivity activity;

    private View view(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("page4").getView().findViewById(id);
    }

    @Test
    public void loadsServerPageAndReloadsAfterError() throws Exception {
        // The text holds < and > so the test can see them escaped in the HTML.
        server.write("editor.json", "[{\"title\":\"好物\",\"text\":\"<券后>9.9\"}]");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        final WebView webView = (WebView) view(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(webView);
        // The page URL is the API base plus a fixed query, and the WebView must have loaded
        // exactly this URL.
        String url = ApiClient.baseUrl("") + "api?r=editor/page";
        assertEquals(url, shadow.getLastLoadedUrl());
        // Fetched directly from the running server so the HTML body itself can be checked.
        InputStream page = new URL(url).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        String html = new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        // The title goes in an h3 and the text in a p, with < and > escaped.
        assertTrue(html.contains("<h3>好物</h3><p>&lt;券后&gt;9.9</p>"));

        WebViewClient client = shadow.getWebViewClient();
        // Calling onPageStarted by hand must show the progress bar.
        client.onPageStarted(webView, url, null);
        assertTrue(view(R.id.progress_webview_editor_say).isShown());
        // A connection error on the main frame must swap the progress bar for the reload view.
        client.onReceivedError(webView, request(url), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "connect";
            }
        });
        assertTrue(view(R.id.linear_error_reload).isShown());
        assertFalse(view(R.id.progress_webview_editor_say).isShown());
        // Loading another URL first means the check below proves the reload tap loaded the page
        // URL again.
        webView.loadUrl("about:blank");
        view(R.id.btn_error_reload).performClick();
        assertEquals(url, shadow.getLastLoadedUrl());
        assertFalse(view(R.id.linear_error_reload).isShown());
    }

    /**
     * A minimal request for a main-frame GET with no headers, redirect or gesture, enough to pass
     * to onReceivedError.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void closingDestroysTheWebView() throws Throwable {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        WebView webView = (WebView) view(R.id.swipe_target);
        // close rethrows any crash raised while the activity is torn down.
        ServerRule.close(controller);
        // wasDestroyCalled records whether destroy was called on this WebView.
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
