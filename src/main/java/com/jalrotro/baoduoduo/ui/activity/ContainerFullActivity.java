/*
 * Like ContainerActivity but with a full-screen layout and no toolbar title. It reads "page_name"
 * from the intent extras, creates the matching fragment, gives it the same extras as arguments and
 * places it in the container. Missing extras or an unknown name leave the container empty.
 */
package com.jalrotro.baoduoduo.ui.activity;

import android.os.Bundle;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ActivityContainerFullBinding;
import com.jalrotro.baoduoduo.base.BaseActivity;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.ui.fragment.PayWebFragment;
import com.jalrotro.baoduoduo.ui.fragment.SuccessFragment;
import com.jalrotro.baoduoduo.ui.fragment.WebPageFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.RealNameFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.DelayContractFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.OrderCancelFragment;

public class ContainerFullActivity extends BaseActivity<ActivityContainerFullBinding> {

    @Override
    protected void initView() {
        showPage();
    }

    private void showPage() {
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no page name, so nothing is shown.
        if (bundle == null) {
            return;
        }

        String pageName = bundle.getString("page_name");
        BaseFragment fragment = createFragment(pageName);
        if (fragment != null) {
            fragment.setArguments(bundle);
            // replace clears any earlier fragment in the container. commitAllowingStateLoss lets
            // this run after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns a new fragment per call, or null for names outside the switch.
     */
    private BaseFragment createFragment(String pageName) {
        BaseFragment fragment = null;
        switch (pageName) {
            case "RealNameFragment":
                fragment = new RealNameFragment();
                break;
            // Three names share SuccessFragment. Its arguments still hold the original
            // "page_name", so it can tell which success case opened it.
            case "SetPwdSuccessFragment":
            case "OperatorSuccessFragment":
            case "SubmitOrderSuccessFragment":
                fragment = new SuccessFragment();
                break;
            case "DelayContractFragment":
                fragment = new DelayContractFragment();
                break;
            case "OrderCancelFragment":
                fragment = new OrderCancelFragment();
                break;
            case "PayWebFragment":
                fragment = new PayWebFragment();
                break;
            case "WebPageFragment":
                fragment = new WebPageFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container_full;
    }

}
