/*
 * Password login for a phone number already saved in preferences. The number is read once in
 * initView and shown masked on each resume, and a saved password, if any, is pre-filled. The login
 * button is enabled only while the password field is non-empty. login checks the password format
 * locally, then calls the login API with the saved phone. When a token comes back, it stores the
 * token, clears the saved password, posts a LoginEvent (which HomeFragment handles by refreshing)
 * and closes the activity.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.LoginBinding;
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

/**
 * 登录
 */
public class LoginFragment extends BaseFragment<LoginBinding> implements View.OnClickListener {

    private String userPhone;

    @Override
    protected void initView() {
        binding.setLoginFragment(this);
        loadSavedPhone();
        initTextWatcher();
    }

    // 加载保存的手机号
    private void loadSavedPhone() {
        // Read once per view setup. A number saved later is not seen until initView runs again.
        userPhone = PreferenceUtil.getString("userPhone");
    }

    private void initTextWatcher() {
        binding.pwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.showPwdImage, s);
                // Enablement depends only on emptiness. The password format is checked in login.
                if (!TextUtils.isEmpty(s)) {
                    binding.loginButton.setEnabled(true);
                } else {
                    binding.loginButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        fillSavedLogin();
    }

    // 加载保存的登录信息
    private void fillSavedLogin() {
        if (!TextUtils.isEmpty(userPhone)) {
            // Masks the fourth to seventh characters, e.g. 12345678901 shows as 123****8901. This
            // expects at least seven characters.
            binding.phoneLabel.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        }
        String password = PreferenceUtil.getString("password");
        // A missing or empty saved password clears the field, so text typed earlier does not
        // survive a resume.
        if (!TextUtils.isEmpty(password)) {
            binding.pwdInput.setText(password);
        } else {
            binding.pwdInput.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                login();
                break;
            case R.id.iv_clear:
                binding.pwdInput.setText("");
                break;
            case R.id.v_forget_pwd:
                Bundle b = new Bundle();
                b.putString("page_title", "找回密码");
                b.putString("page_name", "PwdSmsFragment");
                launchActivity(ContainerActivity.class, b);
                break;
        }
    }

    // 登录请求
    private void login() {
        final String password = binding.pwdInput.getText().toString();
        // Invalid passwords are rejected before any network call, with the hint text from
        // resources.
        if (!AppInstallUtils.isValidPassword(password)) {
            ToastUtil.showToast(activity.getResources().getString(R.string.string_pwd_hint));
        } else {
            HttpManager.getApi().login(userPhone, password)
                    .compose(HttpManager.handleObservable(this))
                    .subscribe(new HttpSubscriber(activity) {
                        @Override
                        protected void onSuccess(Object o) {
                            Map<String, String> map = (Map<String, String>) o;
                            handleLoginResult(map);
                        }

                        protected void handleLoginResult(Map<String, String> map){
                            String token = map.get("token");
                            // A response without a token leaves the screen open, with no message
                            // from here.
                            if (!TextUtils.isEmpty(token)) {
                                PreferenceUtil.putString("token", token);
                                // The password itself is not kept; a copy saved earlier is cleared.
                                PreferenceUtil.putString("password", "");
                                ToastUtil.showToast("登录成功");
                                // Posted before finish, so subscribers such as HomeFragment start
                                // their refresh as the screen closes.
                                EventBus.getDefault().post(new LoginEvent());
                                activity.finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
