/*
 * Shows the app name and installed version on an about page, and opens the feedback page in
 * ContainerActivity when the feedback row is tapped.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentAboutUsBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

public class AboutUsFragment extends BaseFragment<FragmentAboutUsBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        // Gives the layout this fragment, so its click bindings reach onClick.
        binding.setAboutUsFragment(this);
        // Joins the app name, a space and "V", then the version name read through the hosting
        // activity.
        binding.tvVersion.setText(getString(R.string.app_name) + " V" + AppInstallUtils.getVersionName(activity));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:
                Bundle bundle1 = new Bundle();
                bundle1.putString("page_title", "意见反馈");
                bundle1.putString("page_name", "FeedbackFragment");
                launchActivity(ContainerActivity.class, bundle1);
                break;
        }
    }
}
