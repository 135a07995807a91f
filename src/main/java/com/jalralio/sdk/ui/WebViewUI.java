/*
 * Shows a web page in a dialog with an empty title and a close button above the page. The default
 * WebViewClient keeps links opening inside this WebView rather than in a browser.
 */
package com.jalralio.sdk.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page in a dialog.
 */
public class WebViewUI extends PBaseUI {

    public WebViewUI(String url) {
        super("");
        button("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        getRoot().addView(webView);
        webView.loadUrl(url);
    }
}
