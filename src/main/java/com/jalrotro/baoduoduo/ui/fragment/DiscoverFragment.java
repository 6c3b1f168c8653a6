/*
 * Hosts a web page in a fragment with a toolbar, pull-to-refresh and a progress bar. initView
 * reads optional title and URL arguments, sets up the status bar and toolbar, configures the
 * WebView, and only then loads the page with headers from HttpManager, so the clients and the
 * script bridge are in place before the first load. After each finished load, the WebView client
 * shows or hides a toolbar back control depending on whether there is history, and a click on that
 * control steps back. Page scripts can call three bridge methods under the name "android" to open
 * native screens in ContainerActivity. Downloads are handed to another app through a view intent.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.binding.WebViewBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.widgets.CustomWebChromeClient;
import com.jalrotro.baoduoduo.widgets.BaseWebViewClient;
import com.jalrotro.baoduoduo.widgets.StatusBarHelper;

public class DiscoverFragment extends BaseFragment<WebViewBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Default page, kept when the arguments carry no "url" string.
     */
    private String marketUrl = "http://app.example/market/";
    /**
     * Stays empty when no "page_title" argument is given. That decides whether toolbarHelper is
     * passed to CustomWebChromeClient in initWebView.
     */
    private String title = "";

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        Bundle b = getArguments();
        if (b != null) {
            // Each argument overrides its default only when present, so a missing key leaves the
            // field initialised above.
            if (b.getString("page_title") != null) title = b.getString("page_title");
            if (b.getString("url") != null) marketUrl = b.getString("url");
        }
        StatusBarHelper.setTransparent(activity);
        initStatusBar();
        initWebView();
        loadPage();
    }

    private void initStatusBar(){
        // The toolbar title is set only when a title argument was passed in.
        if (!TextUtils.isEmpty(title)) toolbarHelper.setTitle(title, this);
        binding.toolbar.backView.setVisibility(View.GONE);
        binding.toolbar.rightView.setVisibility(View.GONE);
    }

    private void initWebView() {
        ViewUtil.setupWebView(binding.webView);
        binding.toolbar.rightView.setVisibility(View.GONE);
        binding.webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Checked again after every finished load, so the control tracks the current
                // history depth.
                if (view.canGoBack()) {
                    binding.toolbar.tvWebLeft.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbar.tvWebLeft.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        binding.toolbar.tvWebLeft.setOnClickListener(this);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.webView.setDownloadListener(new DownloadHandler());
        binding.webView.setWebChromeClient(new CustomWebChromeClient(binding.progressBar,
                TextUtils.isEmpty(title) ? toolbarHelper : null));
        // Page scripts reach JsBridge as the object "android". Only its @JavascriptInterface
        // methods are callable from the page.
        binding.webView.addJavascriptInterface(new JsBridge(), "android");
    }

    private void loadPage(){
        binding.webView.loadUrl(marketUrl, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_web_left) {
            // Does nothing on the first page, where there is no history.
            if (binding.webView.canGoBack()) binding.webView.goBack();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once, and the reload is not awaited.
        binding.swipeRefresh.setRefreshing(false);
        binding.webView.reload();
    }

    /**
     * Each method builds a bundle with "page_title" and "page_name" and opens ContainerActivity
     * with it, which is how the page reaches native screens.
     */
    private final class JsBridge {
        @JavascriptInterface
        public void toNews() {
            Bundle b = new Bundle();
            b.putString("page_title", "消息中心");
            b.putString("page_name", "MessageFragment");
            launchActivity(ContainerActivity.class, b);
        }

        @JavascriptInterface
        public void toPhasedCalculation() {
            Bundle b = new Bundle();
            b.putString("page_title", "购物分期计算器");
            b.putString("page_name", "Calculator1Fragment");
            launchActivity(ContainerActivity.class, b);
        }

        @JavascriptInterface
        public void toTaxRefundCalculation() {
            Bundle b = new Bundle();
            b.putString("page_title", "购物退税计算器");
            b.putString("page_name", "Calculator2Fragment");
            launchActivity(ContainerActivity.class, b);
        }
    }

    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String agent, String fileName, String mimeType, long length) {
            // Every download opens the URL with ACTION_VIEW so another app handles it. The file
            // name, agent, MIME type and length are not used.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }
}
