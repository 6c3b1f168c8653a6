/*
 * Shows a menu of two calculator entries. Each click builds a Bundle with a page title and a
 * page_name, then opens ContainerActivity with it, so one host activity serves both calculators.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.CalculatorBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

public class CalculatorFragment extends BaseFragment<CalculatorBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        // Gives the layout binding this fragment, so the click attributes in the layout reach
        // onClick.
        binding.setCalculatorFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculator;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through with no action.
        switch (v.getId()) {
            case R.id.lay_cal_1:
                Bundle bundle01 = new Bundle();
                bundle01.putString("page_title", "等额本息还款");
                bundle01.putString("page_name", "Calculator1Fragment");
                launchActivity(ContainerActivity.class, bundle01);
                break;
            case R.id.lay_cal_2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("page_title", "个人所得税");
                bundle2.putString("page_name", "Calculator2Fragment");
                launchActivity(ContainerActivity.class, bundle2);
                break;
        }
    }
}
