package com.jalrotro.baoduoduo.ui.fragment.info;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentBankCardBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.vo.RealNameInfoVo;

/**
 * Shows the bound bank card, read from the real-name info (cardName and cardCode).
 */
public class BankCardFragment extends BaseFragment<FragmentBankCardBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card;
    }

    @Override
    protected void initView() {
        HttpManager.getApi().queryRealNameInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        binding.setUserInfo((RealNameInfoVo) o);
                    }
                });
    }
}
