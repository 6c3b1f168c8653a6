/*
 * The account settings screen. Every onResume fetches the trade-password status as a string and
 * stores it. "0" labels the row "set" and anything else "modify". Tapping the trade-password row
 * does nothing until a status has loaded; after that it opens SetPayPwdFragment with the parsed
 * status as "type", where 0 selects the set flow. The fragment registers with EventBus in initView
 * and unregisters in onDestroyView, so it can close when a GetPwdOkEvent arrives.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentSettingsBinding;
import com.jalrotro.baoduoduo.callback.GetPwdOkEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements
        View.OnClickListener {

    /**
     * Stays null until the first successful status response, and is never cleared afterwards.
     */
    private String payPwdStatus;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        binding.setFragment(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_login_pwd:
                bundle = new Bundle();
                bundle.putString("page_title", "修改登录密码");
                bundle.putString("page_name", "ChangePwdFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.ll_pay_pwd:
                // Guards against taps before the first status response.
                if (TextUtils.isEmpty(payPwdStatus)) {
                    return;
                }

                bundle = new Bundle();
                if (TextUtils.equals("0", payPwdStatus)) {
                    bundle.putString("page_title", "设置交易密码");
                } else {
                    bundle.putString("page_title", "修改交易密码");
                }
                // The status string must be numeric, or parseInt throws NumberFormatException. For
                // example "0" gives type 0, the set flow, and "1" gives type 1, the change flow.
                bundle.putInt("type", Integer.parseInt(payPwdStatus));
                bundle.putString("page_name", "SetPayPwdFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.btn_logout:
                // Logs out, then closes this screen.
                App.instance.logout();
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume updates the label after returning from SetPayPwdFragment.
        loadPayPwdStatus();
    }

    private void loadPayPwdStatus() {
        HttpManager.getApi().getPayPwdStatus()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {

                    @Override
                    protected void onSuccess(Object t) {
                        applyPayPwdStatus((String) t);
                    }

                    protected void applyPayPwdStatus(String payPwdStatus) {
                        // An empty status is ignored, so the previous value and label are kept.
                        if (TextUtils.isEmpty(payPwdStatus)) {
                            return;
                        }

                        SettingsFragment.this.payPwdStatus = payPwdStatus;
                        if (TextUtils.equals("0", SettingsFragment.this.payPwdStatus)) {
                            binding.tvPayPwdStatus.setText("设置");
                        } else {
                            binding.tvPayPwdStatus.setText("修改");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(GetPwdOkEvent event) {
        // 找回登录密码成功，关闭当前界面
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

}
