/*
 * Implements the profile tab. It shows the masked phone number, the current credit amount and
 * whether the user's profile information is complete. Each onResume re-reads the stored phone and
 * queries the completion status, and the response caches id, isVerified and isCard. onClick reads
 * those cached values to gate the bank card screen, choose which bank card page to open and post a
 * SellEvent. Before the first response arrives the fields hold their defaults, so the bank card
 * entry shows the not-verified toast. The other menu rows open screens in ContainerActivity by
 * page_name.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentMineBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.vo.PerfectInfoStatusVo;
import com.jalrotro.baoduoduo.vo.SellEvent;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * 0 means no bank card is bound; any other value opens the card list instead of the bind
     * screen.
     */
    private int isCard;
    /**
     * 0 means real-name verification is not done, which blocks the bank card entry.
     */
    private int isVerified;
    /**
     * Id from the latest status response, carried by SellEvent; it is null until the first
     * response.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // No setOnClickListener calls appear here; the layout binding receives this fragment.
        binding.setFragment(this);
        setupTitle();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 设置电话
        String phone = PreferenceUtil.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle of the number, keeping the first 3 characters and everything from
            // index 7; for example, 13800001234 becomes 138****1234.
            binding.tvPhone.setText(
                    phone.substring(0, 3) + "****" + phone.substring(7));
        }
        // Re-queried on every resume so the screen shows status changes made on screens opened
        // from here.
        loadPerfectInfo();
    }


    private void setupTitle() {
        toolbarHelper.setTitle("我的", false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_info:           //我的信息
                openPersonalInfo();
                break;
            case R.id.tv_my_bank:           //绑定银行卡
                // Uses the value cached by the last status response; it stays 0 until one
                // succeeds.
                if (isVerified == 0) {
                    ToastUtil.showToast("您尚未进行实名认证");
                    return;
                }
                Bundle bk = new Bundle();
                bk.putString("page_title", "绑定银行卡");
                // isCard 0 opens the bind flow, and any other value opens the list of bound cards.
                if (isCard == 0) {
                    bk.putString("page_name", "BindBankCardFragment");
                } else {
                    bk.putString("page_name", "BankCardFragment");
                }
                launchActivity(ContainerActivity.class, bk);
                break;
            case R.id.btn_sell:
                //发布出售事件（当前id）
                EventBus.getDefault().post(new SellEvent(id));
                break;
            case R.id.btn_go_real:          //实名认证
                // Real-name verification opens the same profile page as the my-info row.
                openPersonalInfo();
                break;
            case R.id.tv_message:           //消息中心
                Bundle bd = new Bundle();
                bd.putString("page_title", "消息中心");
                bd.putString("page_name", "MessageFragment");
                launchActivity(ContainerActivity.class, bd);
                break;
            case R.id.tv_custom_service:    //咨询客服
                Bundle bundle = new Bundle();
                bundle.putString("page_title", "咨询客服");
                bundle.putString("page_name", "CustomServiceFragment");
                launchActivity(ContainerActivity.class, bundle);
                break;
            case R.id.tv_about_us:          //关于我们
                Bundle about = new Bundle();
                about.putString("page_title", "关于我们");
                about.putString("page_name", "AboutUsFragment");
                launchActivity(ContainerActivity.class, about);
                break;
            case R.id.tv_settings:          //设置
                Bundle settings = new Bundle();
                settings.putString("page_title", "安全设置");
                settings.putString("page_name", "SettingsFragment");
                launchActivity(ContainerActivity.class, settings);
                break;
            default:
        }
    }

    private void openPersonalInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "我的资料");
        bundle.putString("page_name", "PerfectInfoFragment");
        launchActivity(ContainerActivity.class, bundle);
    }

    private void loadPerfectInfo() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The raw HttpSubscriber delivers Object, so the result is cast to the
                        // status type.
                        PerfectInfoStatusVo vo = (PerfectInfoStatusVo) obj;
                        handlePerfectInfo(vo);
                    }

                    protected void handlePerfectInfo(PerfectInfoStatusVo vo) {
                        // 缓存数据
                        id = vo.getId();
                        isVerified = vo.getIsVerified();
                        isCard = vo.getIsCard();
                        // 设置当前额度
                        binding.tvBalance.setText("当前额度：" + vo.getComputAmount() + "元");
                        // 信息是否完善
                        if (vo.getIsVerified() == 0 || vo.getIsPhone() == 0
                                || vo.getIsOperator() == 0 || vo.getIsCard() == 0 || vo.getIsZhima() == 0) {
                            // The two layouts are toggled as a pair, so exactly one of them is
                            // visible.
                            binding.completeLayout.setVisibility(View.GONE);
                            binding.incompleteLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.completeLayout.setVisibility(View.VISIBLE);
                            binding.incompleteLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
