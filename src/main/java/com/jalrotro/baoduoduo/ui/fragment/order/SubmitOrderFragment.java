package com.jalrotro.baoduoduo.ui.fragment.order;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentSubmitOrderBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.vo.DeviceVo;
import com.jalrotro.baoduoduo.vo.SubmitVo;
import com.jalrotro.baoduoduo.widgets.PayDialog;

/**
 * Borrowing confirmation for the chosen device (deviceId, the combo): shows the order terms, takes
 * the pay password and applies for the loan with this phone as the device. The device row opens
 * the device list, whose choice replaces deviceId when this page shows again.
 */
public class SubmitOrderFragment extends BaseFragment<FragmentSubmitOrderBinding> implements View.OnClickListener {

    /**
     * Set from the arguments, then replaced by any device picked in the device list. Every terms
     * request and the loan application use it.
     */
    private String deviceId;
    private SubmitVo submitVo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_order;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        deviceId = getArguments().getString("deviceId");
        requestSubmitInfo();
    }

    /**
     * The device list hands its choice back through the "select_device" preference as DeviceVo
     * JSON. Clearing the value after reading applies each choice once. An empty value, whether
     * nothing was stored or it was already taken, keeps deviceId and the shown terms as they are.
     */
    @Override
    protected void onResumed() {
        String selected = PreferenceUtil.getString("select_device");
        if (!TextUtils.isEmpty(selected)) {
            deviceId = new Gson().fromJson(selected, DeviceVo.class).getId();
            PreferenceUtil.putString("select_device", "");
            requestSubmitInfo();
        }
    }

    /**
     * Each success replaces submitVo and the bound terms. Until the first success, submitVo stays
     * null and the next button does nothing.
     */
    private void requestSubmitInfo() {
        HttpManager.getApi().submitOrderInfo(deviceId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        submitVo = (SubmitVo) o;
                        binding.setSubmitVo(submitVo);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device) {
            Bundle bundle = new Bundle();
            bundle.putString("page_title", "设备列表");
            bundle.putString("page_name", "DeviceListFragment");
            launchActivity(ContainerActivity.class, bundle);
        }
        // Nothing is applied for until the terms have loaded.
        if (v.getId() == R.id.btn_next && submitVo != null) {
            new PayDialog().setCallback(new PayDialog.PayCallback() {
                @Override
                public void onForgetPassword() {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", "找回交易密码");
                    bundle.putString("page_name", "PayPwdSmsFragment");
                    launchActivity(ContainerActivity.class, bundle);
                }

                @Override
                public void onPasswordInput(String password) {
                    applyLoan(password);
                }
            }).show(this);
        }
    }

    /**
     * Runs only from the pay dialog, which opens only once submitVo is set. This phone's serial,
     * model and brand are sent with the chosen deviceId.
     */
    private void applyLoan(String password) {
        HttpManager.getApi().applyLoan(submitVo.getPerPayMoney(), submitVo.getPenaltyAmount(),
                submitVo.getPerformanceDay(), submitVo.getPerPayMoney(), password,
                Build.SERIAL, Build.MODEL, Build.BRAND, deviceId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "提交成功");
                        bundle.putString("page_name", "SubmitOrderSuccessFragment");
                        launchActivity(ContainerFullActivity.class, bundle);
                        // Finishing here keeps the back key from returning to an order that was
                        // already submitted.
                        activity.finish();
                    }
                });
    }
}
