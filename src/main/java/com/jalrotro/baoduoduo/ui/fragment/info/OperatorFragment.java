/*
 * Collects a carrier service password for the phone number stored under "userPhone" and submits it
 * for verification, then walks through whatever follow-up step the server asks for. Pressing next
 * first calls queryOperator, and showOperatorStep stores each reply in operatorVo: code "001"
 * reveals the verify-code layout, "002" reveals the query-password layout, and any other code
 * opens the success page. Once the verify-code layout is showing and operatorVo is set, next calls
 * reVerifyOperator instead, and its reply loops back through showOperatorStep. An OperatorOkEvent
 * arriving on EventBus finishes the hosting activity.
 */
package com.jalrotro.baoduoduo.ui.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentOperatorBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.OperatorVo;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;
import com.jalrotro.baoduoduo.callback.OperatorOkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OperatorFragment extends BaseFragment<FragmentOperatorBinding> implements View.OnClickListener {
    /**
     * Last server reply. It stays null until the first query succeeds, and whether it is set
     * decides if next re-queries or re-verifies.
     */
    private OperatorVo operatorVo;
    /**
     * Read from the input on every next press and reused by reVerifyOperator, so the re-verify
     * request always carries the latest typed value.
     */
    private String servicePwd;
    /**
     * Empty when no "userPhone" preference exists, in which case next is refused with a toast.
     */
    private String phone;

    @Override
    protected void initView() {
        // Registered so an OperatorOkEvent can close the hosting activity; unregistered again in
        // onDestroyView.
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        addInputWatcher();
        phone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle digits by keeping the first 3 characters and everything from index
            // 7 on, e.g. 13812345678 becomes 138****5678; the stored value must have at least 7
            // characters.
            binding.tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void addInputWatcher() {
        binding.etServicePwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                // Empty text hides the clear icon and disables next; any text shows the icon and
                // enables next.
                if (TextUtils.isEmpty(s)) {
                    binding.ivClearPwd.setVisibility(View.GONE);
                    binding.btnNext.setEnabled(false);
                } else {
                    binding.ivClearPwd.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(s)) {
                        binding.btnNext.setEnabled(false);
                    } else {
                        binding.btnNext.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_pwd:
                // Setting empty text fires the watcher, which also hides the clear icon and
                // disables next.
                binding.etServicePwd.setText("");
                break;
            case R.id.btn_next:
                servicePwd = binding.etServicePwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号码异常");
                    return;
                }
                if (TextUtils.isEmpty(servicePwd)) {
                    ToastUtil.showToast("服务密码不能为空");
                    return;
                }
                // Re-verify only when the code step is showing and an earlier reply supplies its
                // token; otherwise start again with a fresh query.
                if (binding.layoutVerifyCode.getVisibility() == View.VISIBLE) {
                    if (operatorVo == null) {
                        queryOperator();
                    } else {
                        reVerifyOperator();
                    }
                } else {
                    queryOperator();
                }
                break;
        }
    }

    private void queryOperator() {
        HttpManager.getApi().operatorVerify(phone, servicePwd).compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        // The reply is cast to OperatorVo and goes to showOperatorStep; failures
                        // are left to HttpSubscriber's own handling.
                        handleOperator((OperatorVo) data);
                    }

                    protected void handleOperator(OperatorVo vo) {
                        showOperatorStep(vo);
                    }
                });
    }

    private void showOperatorStep(OperatorVo vo) {
        // Stored before branching so that the next press during the code step finds it and takes
        // the reVerifyOperator path.
        operatorVo = vo;
        switch (vo.getCode()) {
            case "001":
                // Clears any earlier code, so a repeated "001" reply makes the user type the newly
                // sent one.
                binding.etVerifyCode.setText("");
                binding.layoutVerifyCode.setVisibility(View.VISIBLE);   //显示验证码
                ToastUtil.showToast("请输入收到的验证码");
                break;
            case "002":
                binding.layoutQueryPwd.setVisibility(View.VISIBLE);   //显示输入框
                ToastUtil.showToast("请输入查询密码");
                break;
            // Every code other than "001" and "002" is treated as finished and opens the success
            // page full-screen.
            default:
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "运营商");
                bundle.putString("page_name", "OperatorSuccessFragment");
                launchActivity(ContainerFullActivity.class, bundle);
                break;
        }
    }

    private void reVerifyOperator() {
        // Sent even when the query-password layout is hidden, in which case it is whatever text
        // that field holds.
        String qryPwd = binding.etQueryPwd.getText().toString();
        String verifyCode = binding.etVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        // The query password is demanded only after a "002" reply has revealed its layout.
        if (binding.layoutQueryPwd.getVisibility() == View.VISIBLE && TextUtils.isEmpty(qryPwd)) {
            ToastUtil.showToast("查询密码不能为空");
            return;
        }
        // Token and website come from the stored operatorVo; onClick only reaches this method when
        // operatorVo is non-null.
        HttpManager.getApi().operatorReVerify(phone, servicePwd, verifyCode, operatorVo.getJxlToken(), operatorVo.getWebsite(), qryPwd)
                .compose(HttpManager.handleObservable(this)).subscribe(new HttpSubscriber(activity) {
            @Override
            protected void onSuccess(Object data) {
                handleOperator((OperatorVo) data);
            }

            protected void handleOperator(OperatorVo vo) {
                showOperatorStep(vo);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so events stop reaching this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperatorOkEvent(OperatorOkEvent message) {
        activity.finish();
    }
}
