/*
 * Shows how far the user has got through five profile checks and routes each entry button to its
 * page. On every resume, and whenever an InfoChangedEvent arrives, loadStatus fetches the status,
 * binds it to the layout and recolors the five icons. While recoloring it counts the finished
 * items into a progress bar that the user cannot drag. onClick picks the target page and container
 * activity from the last fetched statusVo, and a click made before any fetch has succeeded only
 * triggers another fetch. Every step except real-name verification is refused with a toast while
 * getIsVerified() is 0.
 */
package com.jalrotro.baoduoduo.ui.fragment.info;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.app.ApiUrls;
import com.jalrotro.baoduoduo.binding.PerfectInfoBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.PerfectInfoStatusVo;
import com.jalrotro.baoduoduo.widgets.IndicatorSeekBar;
import com.jalrotro.baoduoduo.widgets.IndicatorStayLayout;
import com.jalrotro.baoduoduo.callback.InfoChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectInfoFragment extends BaseFragment<PerfectInfoBinding> implements View.OnClickListener {
    /**
     * Number of items with status 1 in the current recolor pass; it is reset before each pass, so
     * the progress reflects only the latest reply.
     */
    int count;
    private PerfectInfoStatusVo statusVo;
    private IndicatorSeekBar indicatorSeekBar;
    /**
     * Copy of getIsZhima() from the last reply, read by the sesame button to pick its page.
     */
    private int zhimaStatus;

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        binding.setFragment(this);
        toolbarHelper.setTitle("我的资料", true, true);
        initIndicator();
    }

    private void initIndicator() {
        // Starts at 33 until the first status reply overwrites the progress through setStatusIcon.
        indicatorSeekBar = IndicatorSeekBar.with(getContext())
                .progress(33.0F)
                .indicatorType(2)
                .tickMarksType(0)
                .showTickText(false)
                .indicatorColor(getResources().getColor(R.color.color_5F5D70))
                .indicatorTextColor(Color.parseColor("#ffffff"))
                .indicatorTextSize(3)
                .tickMarksDrawable(getResources().getDrawable(R.mipmap.ic_seek_div))
                .tickMarksSize(120)
                .trackProgressColor(getResources().getColor(R.color.color_03A984))
                .trackProgressSize(4)
                .trackBackgroundColor(getResources().getColor(R.color.color_C8FBD7))
                .trackBackgroundSize(4).build();
        IndicatorStayLayout indicatorStayLayout = new IndicatorStayLayout(getContext());
        indicatorStayLayout.attachTo(indicatorSeekBar);
        // The seek bar is wrapped in an IndicatorStayLayout, and that wrapper is what goes into
        // indicatorLayout.
        binding.indicatorLayout.addView(indicatorStayLayout);
        // the bar only shows progress, so user touches are swallowed
        indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the bar only displays progress and
                // cannot be moved by hand.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the pages launched from here once the
        // user comes back.
        loadStatus();
    }

    private void loadStatus() {
        HttpManager.getApi().queryPerfectInfo().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        handleStatus((PerfectInfoStatusVo) data);
                    }

                    protected void handleStatus(PerfectInfoStatusVo vo) {
                        statusVo = vo;
                        binding.setStatusVo(vo);
                        // Reset before the five calls below, each of which adds one for a finished
                        // item.
                        count = 0;
                        setStatusIcon(statusVo.getIsVerified(), binding.realStatusIcon);
                        setStatusIcon(statusVo.getIsPhone(), binding.contactStatusIcon);
                        setStatusIcon(statusVo.getIsOperator(), binding.operatorStatusIcon);
                        setStatusIcon(statusVo.getIsCard(), binding.bankStatusIcon);
                        setStatusIcon(statusVo.getIsZhima(), binding.sesameStatusIcon);
                        // Kept apart from statusVo for onClick, but it always holds the same
                        // response's value.
                        zhimaStatus = statusVo.getIsZhima();
                    }
                });
    }

    /**
     * Status 1 shows the green icon and bumps count, anything else shows red. Progress is set to
     * count * 20 after every call, so five items span 0 to 100. For example, with three finished
     * items the bar ends at 60 after the fifth call.
     */
    public void setStatusIcon(int status, ImageView imageView) {
        if (status == 1) {
            imageView.setImageResource(R.mipmap.ic_my_info_statu_green);
            count++;
        } else {
            imageView.setImageResource(R.mipmap.ic_my_info_statu_red);
        }
        indicatorSeekBar.setProgress(count * 20);
    }

    @Override
    public void onClick(View v) {
        // Null until the first successful load, so the click retries the fetch instead of
        // navigating.
        if (statusVo == null) {
            loadStatus();
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            // Real-name verification opens regardless of its current state, with no prerequisite
            // check.
            case R.id.btn_real_name:   //真实姓名
                bundle = new Bundle();
                bundle.putString("page_title", "实名认证");
                bundle.putString("page_name", "RealNameFragment");
                launchActivity(ContainerFullActivity.class, bundle);
                return;
            case R.id.btn_address_book:     //通讯录
                if (statusVo.getIsVerified() == 0) {
                    ToastUtil.showToast("请先进行实名认证");
                } else {
                    bundle = new Bundle();
                    bundle.putString("page_title", "上传通讯录");
                    // Hands the current getIsPhone() value to the contacts page under
                    // "verifyStatus".
                    bundle.putInt("verifyStatus", statusVo.getIsPhone());
                    bundle.putString("page_name", "AddressBookFragment");
                    launchActivity(ContainerActivity.class, bundle);
                }
                break;
            case R.id.btn_operator:   // 运营商
                if (statusVo.getIsVerified() == 0) {
                    ToastUtil.showToast("请先进行实名认证");
                } else {
                    bundle = new Bundle();
                    bundle.putString("page_title", "运营商");
                    // A finished operator step opens the success page full-screen; otherwise
                    // OperatorFragment opens in the regular ContainerActivity.
                    if (statusVo.getIsOperator() == 1) {
                        bundle.putString("page_name", "OperatorSuccessFragment");
                        launchActivity(ContainerFullActivity.class, bundle);
                    } else {
                        bundle.putString("page_name", "OperatorFragment");
                        launchActivity(ContainerActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_bind_bank:   // 绑定银行卡
                if (statusVo.getIsVerified() == 0) {
                    ToastUtil.showToast("请先进行实名认证");
                } else {
                    bundle = new Bundle();
                    bundle.putString("page_title", "绑定银行卡");
                    // Card status 1 opens the existing-card page and anything else opens the
                    // binding page; both use ContainerActivity.
                    if (statusVo != null && statusVo.getIsCard() == 1) {
                        bundle.putString("page_name", "BankCardFragment");
                    } else {
                        bundle.putString("page_name", "BindBankCardFragment");
                    }
                    launchActivity(ContainerActivity.class, bundle);
                }

                break;
            case R.id.btn_sesame_credit:   // 芝麻认证
                if (statusVo.getIsVerified() == 0) {
                    ToastUtil.showToast("请先进行实名认证");
                } else {
                    // Status 1 shows the result page at zmSuccessUrl full-screen; otherwise
                    // SesameFragment starts the authorization.
                    if (zhimaStatus == 1) {
                        bundle = new Bundle();
                        bundle.putString("page_title", "芝麻信用认证");
                        bundle.putString("page_name", "WebPageFragment");
                        bundle.putString("url", ApiUrls.zmSuccessUrl);
                        launchActivity(ContainerFullActivity.class, bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("page_title", "芝麻信用认证");
                        bundle.putString("page_name", "SesameFragment");
                        launchActivity(ContainerActivity.class, bundle);
                    }
                }

                break;
            default:
                // Any other clicked view only gets the prerequisite toast and never navigates.
                if (statusVo.getIsVerified() == 0) {
                    ToastUtil.showToast("请先进行实名认证");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfect_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so events stop reaching this fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoChangedEvent(InfoChangedEvent message) {
        // Another page reports changed info; reloading refreshes the icons and the progress bar.
        loadStatus();
    }
}
