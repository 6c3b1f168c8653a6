package com.jalrotro.baoduoduo.ui.fragment.info;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentBindBankCardBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.ViewUtil;
import com.jalrotro.baoduoduo.vo.BankCardVo;

/**
 * Binds a bank card: getting the SMS code first looks up the card's bank, then sends the code to
 * the card's reserved phone; binding sends the code back. The info pages reload on resume.
 */
public class BindBankCardFragment extends BaseFragment<FragmentBindBankCardBinding> implements View.OnClickListener {

    private String bankId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_bank_card;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
    }

    @Override
    public void onClick(View v) {
        String cardNum = binding.etCardNo.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            ToastUtil.showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入银行预留手机号");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_sms:
                queryBankType(cardNum, phone);
                break;
            case R.id.btn_next:
                String smsCode = binding.etSmsCode.getText().toString().trim();
                // bankId is known only once a code has been asked for.
                if (TextUtils.isEmpty(bankId) || TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast("请输入短信验证码");
                    return;
                }
                bindBankCard(cardNum, phone, smsCode);
                break;
        }
    }

    private void queryBankType(final String cardNum, final String phone) {
        HttpManager.getApi().getBankType(cardNum)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        BankCardVo bankCardVo = (BankCardVo) o;
                        binding.tvBankName.setText(bankCardVo.getBankName());
                        bankId = bankCardVo.getBankId();
                        sendSmsCode(cardNum, phone);
                    }
                });
    }

    private void sendSmsCode(String cardNum, String phone) {
        HttpManager.getApi().getBankSmsCode(phone, bankId, cardNum)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ViewUtil.startCountdown(binding.tvGetSms, 60);
                        ToastUtil.showToast("验证码已发送");
                    }
                });
    }

    private void bindBankCard(String cardNum, String phone, String smsCode) {
        HttpManager.getApi().bindBankCard(phone, bankId, cardNum, smsCode)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("绑定成功");
                        activity.finish();
                    }
                });
    }
}
