/*
 * Registers an account for the phone number saved under "userPhone", in three steps: an image
 * captcha fetched for that phone, an SMS code requested with the typed captcha, then the SMS code
 * and password submitted together with the app channel. Two text watchers keep a pair of flags
 * that enable the register button only when the SMS code has at least 4 characters and the
 * password is non-empty. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, and it reloads the captcha whenever an SmsEvent arrives. A response carrying a
 * non-empty token is saved, LoginEvent is posted and the host activity closes.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.RegisterBinding;
import com.jalrotro.baoduoduo.callback.LoginEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.ImageLoader;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.vo.SmsEvent;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends BaseFragment<RegisterBinding> implements
        View.OnClickListener {

    /**
     * Read once in initView. It is used as the suffix of the captcha image URL and as the account
     * in both the SMS and register requests.
     */
    private String phone;
    /**
     * Captured only when the get-SMS button is tapped, so later edits to the captcha field are not
     * sent until that button is tapped again.
     */
    private String captchaCode;
    /**
     * Set by the password watcher. updateSubmitState enables the register button only while this
     * flag and isCodeValid are both true.
     */
    private boolean isPwdValid;
    private boolean isCodeValid;

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Must run before any SmsEvent is posted, or onSmsEvent will not receive it. It is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        loadPhone();
        bindTextWatchers();

        // Needs phone to be loaded already, which is why loadPhone runs first. Otherwise every
        // first load would fail the length check.
        refreshCaptcha();
    }

    private void loadPhone() {
        phone = PreferenceUtil.getString("userPhone");
    }

    private void bindTextWatchers() {
        binding.etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.ivShowPwd, s);

                // Reads the field itself rather than s. Any non-empty text counts as valid here;
                // the real password rule is checked only on submit.
                if (TextUtils.isEmpty(binding.etPwd.getText().toString())) {
                    isPwdValid = false;
                } else {
                    isPwdValid = true;
                }

                updateSubmitState();
            }
        });
        binding.etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.ivClearCode, s);

                String code = binding.etCode.getText().toString();
                // At least 4 characters counts as valid, so "123" keeps the button disabled and
                // "1234" enables it. No upper bound is applied.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    isCodeValid = false;
                } else {
                    isCodeValid = true;
                }

                updateSubmitState();
            }
        });
    }

    private void updateSubmitState() {
        if (isCodeValid && isPwdValid) {
            binding.btnRegister.setEnabled(true);
        } else {
            binding.btnRegister.setEnabled(false);
        }
    }

    private void refreshCaptcha() {
        loadCaptcha();
    }

    private void loadCaptcha() {
        // A phone that is missing or shorter than 11 characters, for example 10 digits, gets a
        // toast asking to re-verify it. No image is requested and the captcha field is left
        // unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.showToast("请重新校验手机号");
            return;
        }
        // A new captcha image replaces the old one, so any text typed for the previous image is
        // cleared.
        binding.etCaptcha.setText("");
        // The image URL is captchaUrl with the raw phone appended, and icon_captcha_back is passed
        // as the placeholder resource.
        ImageLoader.loadFragmentImage(this, binding.ivClearPhone,
                R.mipmap.icon_captcha_back, ApiUrls.captchaUrl + phone,
                true);
    }

    private void requestSmsCode() {
        // Sends the captured captcha together with the phone. On success a toast is shown and a
        // 60-second countdown starts on tvGetCaptcha; failures are left to HttpSubscriber.
        HttpManager.getApi().getSmsCode(captchaCode, phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("验证码已发送");
                        ViewUtil.startCountdown(binding.tvGetCaptcha, 60);
                    }
                });
    }

    /**
     * Delivered on the main thread, so it is safe to touch views here. The reload also clears the
     * typed captcha.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsEvent(SmsEvent event) {
        loadCaptcha();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register_argument:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "注册协议");
                bundle.putString("page_name", "WebPageFragment");
                bundle.putString("url", ApiUrls.registerAgreementUrl);
                launchActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.iv_clear_pwd:
                binding.etPwd.setText("");
                break;
            case R.id.iv_clear_code:
                binding.etCode.setText("");
                break;
            case R.id.iv_captcha:
                loadCaptcha();
                break;
            case R.id.tv_get_sms:
                // Stored in the field so that requestSmsCode sends exactly what was typed at the
                // moment of the tap.
                captchaCode = binding.etCaptcha.getText().toString();
                if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtil.showToast("请输入图形验证码");
                    return;
                }
                requestSmsCode();
                break;
            // Checks run in the order phone, code, password, and the first one that fails shows
            // its toast and stops. Here the code is only required to be non-empty.
            case R.id.btn_register:
                String code =  binding.etCode.getText().toString();
                String pwd =   binding.etPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("验证码不能为空");
                    return;
                }
                // The password rule lives in AppInstallUtils.isValidPassword. A rejected password
                // shows the string_pwd_set_hint text.
                if (!AppInstallUtils.isValidPassword(pwd)) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.string_pwd_set_hint));
                    return;
                }
                register(code, pwd);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void register(String code,String pwd) {
        // Arguments are sent in the order phone, password, SMS code, channel.
        HttpManager.getApi().register(phone, pwd,code,
                AppConfig.getChannel()).compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object t) {
                        // Treats the response body as a map and reads its "token" entry.
                        saveToken((Map) t);
                    }

                    protected void saveToken(Map<String, String> map) {
                        String token = map.get("token");
                        // When the token is missing or empty nothing happens: there is no toast
                        // and the screen stays open.
                        if (!TextUtils.isEmpty(token)) {
                            PreferenceUtil.putString("token", token);
                            ToastUtil.showToast("注册成功");
                            // Posted before the activity finishes, while this fragment is still
                            // alive.
                            EventBus.getDefault().post(new LoginEvent());
                            activity.finish();
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

}
