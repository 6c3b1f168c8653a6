/*
 * Lets the user change the password. Two text watchers keep the confirm button enabled only while
 * both fields hold text, and a tap checks both values and calls updatePassWord. On success the
 * saved password is emptied, the login page opens in ContainerActivity, and this activity
 * finishes. The forgot-password row instead opens the SMS reset page with type 1.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ChangePwdBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

public class ChangePwdFragment extends BaseFragment<ChangePwdBinding> implements View.OnClickListener {

    /**
     * Records whether each field currently has text; the watchers write these flags and
     * updateSubmitState reads both of them together.
     */
    private boolean hasOldPassword;
    private boolean hasNewPassword;

    @Override
    protected void initView() {
        binding.setChangePwdFragment(this);
        addTextWatchers();
    }

    private void addTextWatchers() {
        // Each watcher shows or hides its clear icon, records whether its field is empty, and
        // recomputes the button state, so typing in either field re-evaluates both flags.
        binding.oldPwdEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                AppInstallUtils.toggleClearIcon(binding.oldPwdClearImage, text);
                if (!TextUtils.isEmpty(text)) {
                    hasOldPassword = true;
                } else {
                    hasOldPassword = false;
                }
                updateSubmitState();
            }
        });
        binding.newPwdEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                AppInstallUtils.toggleClearIcon(binding.newPwdClearImage, text);
                if (!TextUtils.isEmpty(text)) {
                    hasNewPassword = true;
                } else {
                    hasNewPassword = false;
                }
                updateSubmitState();
            }
        });
    }

    /**
     * The button needs both fields to be non-empty, and emptying either one disables it again.
     */
    private void updateSubmitState() {
        if (hasNewPassword && hasOldPassword) {
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submitNewPassword();
                break;
            case R.id.iv_old_clear:
                binding.oldPwdEditText.setText("");
                break;
            case R.id.iv_new_clear:
                binding.newPwdEditText.setText("");
                break;
            case R.id.v_forget_pwd:
                Bundle b = new Bundle();
                b.putString("page_title", "找回密码");
                b.putInt("type", 1);
                b.putString("page_name", "PwdSmsFragment");
                launchActivity(ContainerActivity.class, b);
                // The current activity finishes after the launch, so pressing back does not return
                // to this change page.
                activity.finish();
                break;
        }
    }

    private void submitNewPassword() {

        String oldPwd = binding.oldPwdEditText.getText().toString();
        String newPwd = binding.newPwdEditText.getText().toString();

        // This check is stricter than the watchers' emptiness test: isValidPassword runs on the
        // old value first and then on the new one, and only one toast is shown.
        if (!AppInstallUtils.isValidPassword(oldPwd)) {
            ToastUtil.showToast(activity.getResources().getString(R.string.string_pwd_hint));
        } else if (!AppInstallUtils.isValidPassword(newPwd)) {
            ToastUtil.showToast("请输入6-20的新密码");
        } else {
            // The first argument is the fixed string "1", and the request is sent only after both
            // values pass the check.
            HttpManager.getApi().updatePassWord(String.valueOf(1), oldPwd, newPwd)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber<Object>(activity) {
                        @Override
                        protected void onSuccess(Object o) {
                            // The stored password is set to an empty string before the login page
                            // opens, so the old value is not kept.
                            PreferenceUtil.putString("password", "");
                            ToastUtil.showToast("密码修改成功，请重新登录");
                            Bundle b = new Bundle();
                            b.putString("page_title", "登录");
                            b.putString("page_name", "LoginFragment");
                            launchActivity(ContainerActivity.class, b);
                            activity.finish();
                        }
                    });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }
}
