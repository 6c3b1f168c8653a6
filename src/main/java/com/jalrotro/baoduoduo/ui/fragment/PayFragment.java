/*
 * Confirms a payment with an SMS code. The arguments orderId and type are used to fetch the
 * payment details, which are bound to the layout and supply infoId. Both the send-SMS and confirm
 * requests use infoId, so they depend on that first load having succeeded; until then infoId is 0.
 * The next button is enabled only while the code field is non-empty. A confirmed payment shows the
 * server message and closes the activity.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.PayBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.util.StringUtils;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.vo.BaseVo;
import com.jalrotro.baoduoduo.vo.MapResult;
import com.jalrotro.baoduoduo.vo.PayindexVo;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

public class PayFragment extends BaseFragment<PayBinding> implements View.OnClickListener {

    /**
     * Together with type, identifies what to pay for in the initial details request.
     */
    private int orderId;
    private int type;
    /**
     * Payment record id from the details response, used by both the SMS and the confirm requests.
     */
    private int infoId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initView() {
        binding.setPayFragment(this);
        bindListeners();
        loadArguments();
    }

    private void bindListeners() {
        binding.smsCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // Keeps the next button enabled only while a code is typed.
                if (!TextUtils.isEmpty(text)) {
                    binding.nextButton.setEnabled(true);
                } else {
                    binding.nextButton.setEnabled(false);
                }
            }
        });
        binding.clearView.setOnClickListener(this);
        binding.getSmsView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
    }

    // arguments包含orderId和type
    private void loadArguments() {
        Bundle bundle = getArguments();
        // Missing arguments fall back to 0 for both orderId and type.
        orderId = bundle.getInt("orderId", 0);
        type = bundle.getInt("type", 0);
        loadPayInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                binding.smsCodeInput.setText("");
                break;
            case R.id.btn_next:
                String smsCode = binding.smsCodeInput.getText().toString();
                // The code is checked again on click, and a toast is shown if it is empty.
                if (!StringUtils.isEmpty(smsCode)) {
                    confirmPay(smsCode);
                } else {
                    ToastUtil.showToast("请输入短信验证码");
                }
                break;
            case R.id.tv_get_sms:
                sendSmsCode();
                break;
        }
    }

    private void confirmPay(String smsCode) {
        HttpManager.getApi().confirmPay(infoId, smsCode)
                .compose(HttpManager.<MapResult<BaseVo>>handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // Unchecked cast, because the raw subscriber delivers Object.
                        MapResult<BaseVo> result = (MapResult<BaseVo>) obj;
                        handlePayResult(result);
                    }

                    protected void handlePayResult(MapResult<BaseVo> result) {
                        // A null result or map ends the handler with no toast, leaving the screen
                        // unchanged.
                        if (result == null || result.getMap() == null) return;
                        BaseVo map = result.getMap();
                        // Both outcomes show the server's message, but only success closes the
                        // activity and returns to the caller.
                        if (map.isSuccess()) {
                            // 支付成功
                            ToastUtil.showToast(map.getMessage());
                            activity.finish();
                        } else {
                            // 支付失败
                            ToastUtil.showToast(map.getMessage());
                        }
                    }
                });
    }

    private void sendSmsCode() {
        HttpManager.getApi().getSmsCode(infoId)
                .compose(HttpManager.<MapResult<BaseVo>>handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        MapResult<BaseVo> result = (MapResult<BaseVo>) obj;
                        handleSmsResult(result);
                    }

                    protected void handleSmsResult(MapResult<BaseVo> result) {
                        // As in the confirm handler, a missing map is ignored.
                        if (result == null || result.getMap() == null) return;
                        // The countdown on the send view starts only after the server reports
                        // success, so a failed send leaves it clickable.
                        if (result.getMap().isSuccess()) {
                            ViewUtil.startCountdown(binding.getSmsView, 60);
                            ToastUtil.showToast("验证码已发送");
                        }
                    }
                });
    }

    private void loadPayInfo() {
        HttpManager.getApi().userPay(orderId, type)
                .compose(HttpManager.<PayindexVo>handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        PayindexVo vo = (PayindexVo) obj;
                        handlePayIndex(vo);
                    }

                    protected void handlePayIndex(PayindexVo vo) {
                        PayindexVo.MapBean map = vo.getMap();
                        // With no map, nothing is bound and infoId stays 0.
                        if (map != null) {
                            showPayInfo(map);
                        }
                    }
                });
    }

    private void showPayInfo(PayindexVo.MapBean map) {
        // Binds the details to the layout and keeps infoId for the SMS and confirm requests.
        binding.setMapBean(map);
        infoId = map.getInfoId();
    }

}
