package com.jalrotro.baoduoduo.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentCalculator2Binding;
import com.jalrotro.baoduoduo.util.ToastUtil;

/**
 * Computes the monthly personal income tax of a pre-tax monthly income: the part above the 5000
 * allowance is taxed at the rate of its bracket less the bracket's quick deduction.
 */
public class Calculator2Fragment extends BaseFragment<FragmentCalculator2Binding> implements View
        .OnClickListener {

    // Upper bounds of the taxable brackets, with each bracket's rate (%) and quick deduction.
    private static final double[] LIMITS = {3000, 12000, 25000, 35000, 55000, 80000};
    private static final int[] RATES = {3, 10, 20, 25, 30, 35, 45};
    private static final int[] DEDUCTIONS = {0, 210, 1410, 2660, 4410, 7160, 15160};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator2;
    }

    @Override
    protected void initView() {
        binding.setCalculator2Fragment(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                String incomeStr = binding.incomeText.getText().toString();
                if (TextUtils.isEmpty(incomeStr)) {
                    ToastUtil.showToastNow("请输入税前月收入");
                } else {
                    double income = Double.parseDouble(incomeStr);
                    double taxable = income - 5000;
                    double tax = 0;
                    if (taxable > 0) {
                        int i = 0;
                        while (i < LIMITS.length && taxable > LIMITS[i]) {
                            i++;
                        }
                        tax = taxable * RATES[i] / 100 - DEDUCTIONS[i];
                    }
                    binding.taxResult.setText("应缴个人所得税：" + String.format("%.2f", tax));
                    binding.afterTaxResult.setText("税后月收入：" + String.format("%.2f", income - tax));
                }
                break;
        }
    }
}
