package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentSuccessBinding;
import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;
import com.jalrotro.baoduoduo.callback.OperatorOkEvent;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The success pages of ContainerFullActivity, told apart by page_name: a reset login password
 * (the user logs in again), a finished carrier check and a submitted order.
 */
public class SuccessFragment extends BaseFragment<FragmentSuccessBinding> implements View.OnClickListener {

    private String pageName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success;
    }

    @Override
    protected LayoutToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        Bundle bundle = getArguments();
        pageName = bundle.getString("page_name");
        // ContainerFullActivity has no toolbar of its own, so the page shows its title.
        toolbarHelper.setTitle(bundle.getString("page_title"), true);
        switch (pageName) {
            case "SetPwdSuccessFragment":
                binding.tvSuccess.setText("登录密码已重置");
                binding.btnNext.setText("重新登录");
                break;
            case "OperatorSuccessFragment":
                binding.tvSuccess.setText("运营商认证成功");
                // OperatorFragment closes itself on this event.
                EventBus.getDefault().post(new OperatorOkEvent());
                break;
            case "SubmitOrderSuccessFragment":
                binding.tvSuccess.setText("订单提交成功");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if ("SetPwdSuccessFragment".equals(pageName)) {
                    Bundle b = new Bundle();
                    b.putString("page_title", "登录");
                    b.putString("page_name", "LoginFragment");
                    launchActivity(ContainerActivity.class, b);
                }
                activity.finish();
                break;
        }
    }
}
