/*
 * The new-login-password step of password recovery. The account comes from the "userPhone"
 * preference, and the next button is enabled whenever the field is non-empty. On submit the
 * password is checked locally, then sent with resetPassword. On success the stored user data is
 * cleared, a success page opens in ContainerFullActivity with the incoming "type" argument
 * forwarded, GetPwdOkEvent is posted and the host activity closes.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentSetPwdBinding;
import com.jalrotro.baoduoduo.callback.GetPwdOkEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

public class SetPwdFragment extends BaseFragment<FragmentSetPwdBinding> implements
        View.OnClickListener {

    @Override
    protected void initView() {
        binding.setFragment(this);

        bindTextWatchers();
    }

    private void bindTextWatchers() {
        binding.etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.ivClearPwd, s);
                // This only requires the field to be non-empty. The real password rule is applied
                // in submitResetPwd.
                if (!TextUtils.isEmpty(s)) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                binding.etPwd.setText("");
                break;
            case R.id.btn_next:
                submitResetPwd();
                break;
            default:
                break;
        }
    }

    private void submitResetPwd() {
        String account = PreferenceUtil.getString("userPhone");
        String pwd = binding.etPwd.getText().toString();
        // The rule comes from AppInstallUtils.isValidPassword. If it fails, the hint string is
        // shown and no request is sent.
        if (!AppInstallUtils.isValidPassword(pwd)){
            ToastUtil.showToast(activity.getResources().getString(R.string.string_pwd_set_hint));
            return;
        }
        HttpManager.getApi().resetPassword(account, pwd)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object t) {
                        // User data is cleared only after the server accepts the new password.
                        App.instance.clearUserData();

                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "找回登录密码成功");
                        bundle.putString("page_name", "SetPwdSuccessFragment");

                        Bundle extras = getArguments();
                        // "type" is forwarded only when arguments exist. Otherwise the success
                        // page receives no type.
                        if (extras != null) {
                            bundle.putInt("type", extras.getInt("type"));
                        }
                        launchActivity(ContainerFullActivity.class, bundle);

                        // SettingsFragment finishes its own activity when it receives this event.
                        EventBus.getDefault().post(new GetPwdOkEvent());
                        activity.finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd;
    }

}
