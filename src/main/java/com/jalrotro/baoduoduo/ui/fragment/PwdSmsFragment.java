/*
 * SMS verification step before setting a new login password or trade password. It reads page_name
 * from the arguments and the stored phone number, then loads an image captcha for that phone. The
 * user types the captcha to request an SMS code, then submits the code once it has at least 4
 * characters. On success it opens SetPayPwdFragment when page_name is PayPwdSmsFragment and
 * SetPwdFragment otherwise, passing type along. It registers with EventBus in initView and
 * unregisters in onDestroyView. A SmsEvent reloads the captcha, and either password-completion
 * event closes the activity.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.PwdSmsBinding;
import com.jalrotro.baoduoduo.callback.GetPayPwdOkEvent;
import com.jalrotro.baoduoduo.callback.GetPwdOkEvent;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.util.ImageLoader;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.vo.SmsEvent;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdSmsFragment extends BaseFragment<PwdSmsBinding> implements View.OnClickListener {

    /**
     * PayPwdSmsFragment selects the trade-password flow; any other value, or null, leads to the
     * login-password flow.
     */
    private String pageName;
    /**
     * Read from the captcha field just before each SMS request.
     */
    private String captchaCode;
    /**
     * Stored phone number, used for the captcha URL, the SMS request and the code check.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_sms;
    }

    @Override
    protected void initView() {
        loadArguments();
        // Registration must be matched by the unregister in onDestroyView; EventBus rejects a
        // second registration of the same subscriber.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        bindListeners();
        initData();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageName = bundle.getString("page_name");
        }
        phone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            // Same masking as the profile tab; for example, 13800001234 shows as 138****1234.
            binding.tvPhone.setText(
                    phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void bindListeners() {
        binding.etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                AppInstallUtils.toggleClearIcon(binding.ivClearCode, s);
                String code = binding.etCode.getText().toString();
                // Submit is enabled from 4 characters; for example, 123 keeps it disabled and 1234
                // enables it.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    binding.btnSubmit.setEnabled(false);
                } else {
                    binding.btnSubmit.setEnabled(true);
                }
            }
        });
    }

    private void initData() {
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Needs an 11-character number to build the captcha URL; otherwise only a toast is shown.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            // Clears the typed captcha because a new image is about to replace the old one.
            binding.etCaptcha.setText("");
            // The image URL is captchaUrl with the phone number appended.
            ImageLoader.loadFragmentImage(
                    this, binding.ivClearPhone, R.mipmap.icon_captcha_back, ApiUrls.captchaUrl
                            + phone, true);
        } else {
            ToastUtil.showToast("请重新校验手机号");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                binding.etCode.setText("");
                break;
            case R.id.btn_next:
                verifySmsCode();
                break;
            case R.id.iv_captcha:
                loadCaptcha();
                break;
            case R.id.tv_get_sms:
                captchaCode = binding.etCaptcha.getText().toString();
                if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtil.showToast("请输入图形验证码");
                    return;
                }
                // The SMS request is made only once a captcha has been typed.
                sendSmsCode();
                break;
        }
    }

    private void sendSmsCode() {
        HttpManager.getApi().getSmsCode(captchaCode, phone)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The countdown starts only after a successful request, so a failed send
                        // can be retried immediately.
                        ViewUtil.startCountdown(binding.tvGetCaptcha, 60);
                        ToastUtil.showToast("验证码已发送");
                    }
                });
    }

    private void verifySmsCode() {
        String code = binding.etCode.getText().toString();
        // Applies the same 4-character minimum as the submit button.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtil.showToast("请正确填写验证码");
            return;
        }
        HttpManager.getApi().checkSmsCode(phone, code)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        // 找回或设置支付密码
                        if (TextUtils.equals("PayPwdSmsFragment", pageName)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "设置交易密码");
                            bundle.putInt("type", 0);
                            bundle.putString("page_name", "SetPayPwdFragment");
                            launchActivity(ContainerActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "找回密码");
                            bundle.putString("page_name", "SetPwdFragment");
                            Bundle arguments = getArguments();
                            if (arguments != null) {
                                // Bundle.getInt returns 0 when type is absent, so 0 is forwarded
                                // in that case.
                                bundle.putInt("type", arguments.getInt("type"));
                            }
                            launchActivity(ContainerActivity.class, bundle);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsEvent(SmsEvent event) {
        // Reloading also clears the captcha field.
        loadCaptcha();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    // 在业务结束时销毁当前界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPwdOkEvent(GetPwdOkEvent event) {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPayPwdOkEvent(GetPayPwdOkEvent event) {
        // Trade-password completion closes the activity in the same way.
        activity.finish();
    }
}
