/*
 * WebView client that responds to every SSL certificate error by cancelling the load rather than
 * proceeding.
 */
package com.jalrotro.baoduoduo.widgets;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
