/*
 * Asks for a phone number and asks the server whether it is registered. Code "0" opens the
 * register page and code "1" opens the login page, both in ContainerActivity. The last number
 * checked is kept in preferences and filled in again on the next visit. The fragment stays
 * registered with EventBus from initView to onDestroyView, so a LoginEvent posted in that time
 * finishes its activity.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.CheckPhoneBinding;
import com.jalrotro.baoduoduo.callback.LoginEvent;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPhoneFragment extends BaseFragment<CheckPhoneBinding> implements View.OnClickListener {

    /**
     * Shared by restoreSavedPhone, the click handler and the checkPhone callback, which saves
     * whatever value was last sent.
     */
    private String phone;

    @Override
    protected void initView() {
        // This registration is undone in onDestroyView, and the two calls must stay paired.
        EventBus.getDefault().register(this);
        binding.setCheckPhoneFragment(this);
        addTextWatchers();
        restoreSavedPhone();
    }

    private void addTextWatchers() {
        binding.phoneEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                AppInstallUtils.toggleClearIcon(binding.imageView, text);
                // Only the length is checked: any text of 11 or more characters enables the
                // button, whether or not it is all digits.
                if (!TextUtils.isEmpty(text) && text.length() >= 11) {
                    binding.button.setEnabled(true);
                } else {
                    binding.button.setEnabled(false);
                }
            }
        });
    }

    private void restoreSavedPhone() {
        phone = PreferenceUtil.getString("userPhone");
        // The same 11-character rule as the watcher decides whether the saved number is filled in
        // and the button enabled.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            binding.phoneEditText.setText(phone);
            AppInstallUtils.toggleClearIcon(binding.imageView, phone);
            binding.button.setEnabled(true);
        } else {
            binding.button.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                phone = binding.phoneEditText.getText().toString();
                // The current text is checked again here; an empty or short number shows a toast
                // and sends nothing.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    checkPhone();
                }
                break;
            case R.id.iv_clear:
                binding.phoneEditText.setText("");
                break;
        }
    }

    /**
     * 查询手机号是否已注册
     */
    private void checkPhone() {

        HttpManager.getApi().checkPhone(phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is cast to a map of strings without a type check.
                        handleCheckResult((Map<String, String>) o);
                    }

                    protected void handleCheckResult(Map<String, String> data) {
                        // The number is saved before the code is read, so it is stored even when
                        // the code matches neither case.
                        PreferenceUtil.putString("userPhone", phone);
                        String code = data.get("code");
                        // An empty code, or any value other than "0" and "1", leaves the user on
                        // this page.
                        if (!TextUtils.isEmpty(code)) {
                            if (TextUtils.equals("0", code)) {
                                navigateToRegister();
                            } else if (TextUtils.equals("1", code)) {
                                navigateToLogin();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and closes the host activity. The register and login pages are
     * opened without finishing it, so this page stays open until such an event arrives or the user
     * leaves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(LoginEvent event) {
        activity.finish();
    }

    private void navigateToLogin() {
        Bundle b = new Bundle();
        b.putString("page_title", "登录");
        b.putString("page_name", "LoginFragment");
        launchActivity(ContainerActivity.class, b);
    }

    private void navigateToRegister() {
        Bundle b = new Bundle();
        b.putString("page_title", "注册");
        b.putString("page_name", "RegisterFragment");
        launchActivity(ContainerActivity.class, b);
    }
}
