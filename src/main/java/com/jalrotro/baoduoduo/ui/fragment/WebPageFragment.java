package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.binding.WebPageBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.widgets.BaseWebViewClient;
import com.jalrotro.baoduoduo.widgets.CustomWebChromeClient;
import com.jalrotro.baoduoduo.widgets.StatusBarHelper;

/**
 * Shows the web page at url. An empty page_title lets the page's own title fill the toolbar.
 */
public class WebPageFragment extends BaseFragment<WebPageBinding> implements View.OnClickListener {

    private String title;
    private String url;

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
        StatusBarHelper.setTranslucent(activity);
        Bundle bundle = getArguments();
        title = bundle.getString("page_title");
        url = bundle.getString("url");
        if (!TextUtils.isEmpty(title)) {
            toolbarHelper.setTitle(title, this);
        }
        toolbarHelper.showBackButton();
        ViewUtil.setupWebView(binding.webView);
        binding.webView.setWebViewClient(new BaseWebViewClient());
        binding.webView.setWebChromeClient(
                new CustomWebChromeClient(
                        binding.progressBar, TextUtils.isEmpty(title) ? toolbarHelper : null));
        binding.webView.loadUrl(url, HttpManager.getHeaders());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Back steps through the web history before it closes the activity.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
