/*
 * Shows a payment web page in a WebView. The arguments supply the URL, an optional toolbar title
 * and whether to hide the toolbar's back and close buttons. The page is loaded with HttpManager's
 * headers, and each navigation is checked for success or failure path markers. On success,
 * PaySuccessEvent and LoginEvent are posted before the activity closes; on failure the activity
 * just closes. The toolbar's left button steps back through web history before closing the screen.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.binding.WebPageBinding;
import com.jalrotro.baoduoduo.callback.PaySuccessEvent;
import com.jalrotro.baoduoduo.callback.LoginEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.widgets.BaseWebViewClient;
import com.jalrotro.baoduoduo.widgets.CustomWebChromeClient;
import com.jalrotro.baoduoduo.widgets.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public class PayWebFragment extends BaseFragment<WebPageBinding> implements View.OnClickListener {

    private String title;
    private String url;
    /**
     * When true, the back and close buttons are hidden, leaving the page's own result URLs as the
     * way out.
     */
    private boolean isHideBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected LayoutToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent before the toolbar is set up.
        StatusBarHelper.setTranslucent(activity);
        loadArguments();
        initStatusBar();
        setupWebView();
        loadUrl();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        title = bundle.getString("page_title");
        url = bundle.getString("url");
        isHideBack = bundle.getBoolean("isHideBack", false);
    }

    private void initStatusBar() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            // A given title is fixed on the toolbar; with none, the chrome client receives the
            // toolbar helper.
            toolbarHelper.setTitle(title, this);
        }
        // 是否隐藏回退按钮
        if (isHideBack) {
            // Both buttons are hidden, so the toolbar offers no way to leave the page.
            binding.toolbar.backButton.setVisibility(View.GONE);
            binding.toolbar.closeButton.setVisibility(View.GONE);
        } else {
            toolbarHelper.showBackButton();
        }
    }

    private void setupWebView() {
        ViewUtil.setupWebView(binding.webView);
        binding.webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // A substring match anywhere in the URL counts; returning true stops the
                    // WebView from loading that URL.
                    if (url.contains("fuiou/suc")) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                        EventBus.getDefault().post(new LoginEvent());
                        // 返回业务界面
                        activity.finish();
                        return true;
                    } else if (url.contains("fuiou/fail")) {
                        // 返回业务界面
                        activity.finish();
                        return true;
                    }
                }
                // URLs without either marker are handled by the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        binding.webView.setWebChromeClient(
                new CustomWebChromeClient(
                        binding.progressBar, TextUtils.isEmpty(title) ? toolbarHelper : null));
    }


    private void loadUrl() {
        // The headers map is sent with this initial request.
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Steps back through the page's history first and closes the activity only when
                // there is no earlier page.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
        }
    }

}
