/*
 * WebView chrome client that passes non-empty page titles to a ToolbarHelper and shows load
 * progress on a ProgressBar, hiding the bar when loading reaches 100.
 */
package com.jalrotro.baoduoduo.widgets;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalrotro.baoduoduo.util.ToolbarHelper;

public class CustomWebChromeClient extends WebChromeClient{

    private ProgressBar progressBar;

    private ToolbarHelper titleListener;

    /**
     * titleListener may be null and is then skipped; progressBar is used without a check and must
     * be non-null.
     */
    public CustomWebChromeClient(ProgressBar progressBar, ToolbarHelper titleListener) {
        this.progressBar = progressBar;
        this.titleListener = titleListener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty or null titles are ignored, so the toolbar keeps the previous title.
        if (titleListener != null && ! TextUtils.isEmpty(title)) {
            titleListener.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);

        } else {
            // Any value below 100 makes the bar visible again, so it reappears when a new page
            // starts loading.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }
}
