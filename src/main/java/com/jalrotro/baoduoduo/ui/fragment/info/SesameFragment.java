/*
 * Starts the zhima authorization flow from a single next button. requestZhima sends "1" to the
 * requestZhima API and branches on getIsAuth() of the reply. For "0" it opens the returned authUrl
 * through an external VIEW intent and finishes the host activity, but only when isAliPayInstalled
 * reports true; otherwise it shows a toast. For "1" it opens WebPageFragment on zmSuccessUrl
 * full-screen and finishes the host. Any other value does nothing.
 */
package com.jalrotro.baoduoduo.ui.fragment.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.SesameBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.StringUtils;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.ZhimaVo;

public class SesameFragment extends BaseFragment<SesameBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sesame;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:  // 下一步
                requestZhima();
                break;
        }
    }

    public void requestZhima() {
        HttpManager.getApi().requestZhima("1").compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleZhima((ZhimaVo) data);
                    }

                    @Override
                    protected void onFailure(String error) {
                        // Adds nothing beyond HttpSubscriber's own failure handling.
                        super.onFailure(error);
                    }

                    protected void handleZhima(ZhimaVo vo) {
                        switch (vo.getIsAuth()) {
                            case "0":  // 授权
                                String authUrl = vo.getAuthUrl();
                                // An empty authUrl does nothing at all: no toast is shown and the
                                // host stays open.
                                if (!StringUtils.isEmpty(authUrl)) {
                                    if (AppInstallUtils.isAliPayInstalled(SesameFragment.this.activity)) {
                                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(authUrl));
                                        startActivity(intent);
                                        // Finishing the host right after launching means the user
                                        // does not come back to this page when the external app
                                        // returns.
                                        SesameFragment.this.activity.finish();
                                    } else {
                                        ToastUtil.showToast("请先安装支付宝APP");
                                    }
                                }
                                break;
                            case "1": //查看授权结果
                                Bundle bundle = new Bundle();
                                bundle.putString("page_title", "芝麻信用认证");
                                bundle.putString("page_name", "WebPageFragment");
                                bundle.putString("url", ApiUrls.zmSuccessUrl);
                                launchActivity(ContainerFullActivity.class, bundle);
                                // Finishing the host after launching the result page leaves the
                                // result page in place of this one.
                                if (SesameFragment.this.activity != null) SesameFragment.this.activity.finish();
                                break;
                        }
                    }
                });
    }
}
