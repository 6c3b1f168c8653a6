/*
 * Checks the period, amount and rate fields when the next button is tapped, then computes the
 * monthly principal, interest and total and writes them into three result views.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentCalculator1Binding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;

public class Calculator1Fragment extends BaseFragment<FragmentCalculator1Binding> implements View
        .OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator1;
    }

    @Override
    protected void initView() {
        binding.setCalculator1Fragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The checks run in the order period, amount, rate, so only the first empty field
                // gets a toast and nothing is computed.
                String periodStr = binding.periodText.getText().toString();
                String amountStr = binding.amountText.getText().toString();
                String rateStr = binding.rateText.getText().toString();
                if (TextUtils.isEmpty(periodStr)) {
                    ToastUtil.showToastNow("请选择期数");
                } else if (TextUtils.isEmpty(amountStr)) {
                    ToastUtil.showToastNow("请输入金额");
                } else if (TextUtils.isEmpty(rateStr)) {
                    ToastUtil.showToastNow("请输入利率");
                } else {
                    // 输入金额以万为单位
                    int amount = Integer.parseInt(amountStr) * 10000;
                    int period = Integer.parseInt(periodStr);
                    double rate = Double.parseDouble(rateStr);
                    // Integer division drops the remainder: an amount of 10 becomes 100000, and
                    // over a period of 3 the principal is 33333.
                    int principal = amount / period;
                    // Interest is a percentage of the whole amount each month, not of what is
                    // left: 100000 at rate 0.5 gives 500.0.
                    double interest = (amount * rate) / 100;
                    // The total adds the truncated int principal to the double interest, for
                    // example 33333 + 500.0 = 33833.0.
                    double total = principal + interest;
                    binding.principalResult.setText("每月应还本金：" + principal);
                    binding.interestResult.setText("每月应还利息：" + interest);
                    binding.totalResult.setText("每月应还总金额：" + total);
                }
                break;
        }

    }
}
