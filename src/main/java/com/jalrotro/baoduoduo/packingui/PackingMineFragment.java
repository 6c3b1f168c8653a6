/*
 * The user's own tab. It shows a masked phone number, the app name with its version and a toolbar
 * title, and it opens account pages through ContainerActivity. The bank card entry first asks the
 * server for the user's verification status and picks the page from the reply.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.PackingMineBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.vo.PerfectInfoStatusVo;

public class PackingMineFragment extends BaseFragment<PackingMineBinding> implements View.OnClickListener {

    @Override
    protected ToolbarBinding getToolbarBinding() {
        // Supplies the layout's included toolbar binding to BaseFragment; initTitleAndVersion then
        // sets the title through toolbarHelper.
        return binding.toolbarBinding;
    }

    @Override
    protected void initView() {
        binding.setPackingMineFragment(this);
        initTitleAndVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than initView, so a number saved while another page was open
        // appears on return.
        String phone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            // Keeps characters 0 to 2 and everything from index 7 on, replacing the four in
            // between; for example, 12345678901 becomes 123****8901.
            binding.phoneView.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    private void initTitleAndVersion() {
        toolbarHelper.setTitle("我的", false, true);
        // The text is the app name, a space, V and the version name.
        binding.versionView.setText(getString(R.string.app_name) + " V" + AppInstallUtils.getVersionName(activity));
    }

    @Override
    public void onClick(View v) {
        // Most cases build their Bundle here. The bank card case builds its own inside the
        // response callback, once the status is known.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_about_us:
                bundle = new Bundle();
                bundle.putString("page_title", "关于我们");
                bundle.putString("page_name", "AboutUsFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_my_info:
                bundle = new Bundle();
                bundle.putString("page_title", "意见反馈");
                bundle.putString("page_name", "FeedbackFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_my_bank:
                openBankCardPage();
                break;
            case R.id.tv_message:
                bundle = new Bundle();
                bundle.putString("page_title", "消息中心");
                bundle.putString("page_name", "MessageFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_settings:
                bundle = new Bundle();
                bundle.putString("page_title", "安全设置");
                bundle.putString("page_name", "SettingsFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
        }
    }

    private void openBankCardPage() {
        // The request goes through handleObservable(this). Its result reaches onSuccess as an
        // Object, which is cast to PerfectInfoStatusVo.
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        PerfectInfoStatusVo vo = (PerfectInfoStatusVo) o;
                        handleVerifyStatus(vo);
                    }

                    protected void handleVerifyStatus(PerfectInfoStatusVo vo) {
                        // isVerified of 0 only shows a toast. Otherwise isCard picks the page: 0
                        // opens BindBankCardFragment and any other value opens BankCardFragment,
                        // both under the same title.
                        if (vo.getIsVerified() == 0) {
                            ToastUtil.showToast("您尚未进行实名认证");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "绑定银行卡");
                            if (vo.getIsCard() == 0) {
                                bundle.putString("page_name", "BindBankCardFragment");
                            } else {
                                bundle.putString("page_name", "BankCardFragment");
                            }
                            launchActivity(ContainerActivity.class, bundle);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packing_mine;
    }

}
