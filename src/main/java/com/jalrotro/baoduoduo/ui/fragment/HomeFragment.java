/*
 * Home screen with a banner carousel, a scrolling order ticker and a seek bar that picks a loan
 * amount tier. Default tiers are shown first. Then one automatic pull-to-refresh fetches home info
 * for the banner and ticker, and the user's tiers from the server, which replace the defaults. The
 * sell button sends a logged-out user to phone check. Otherwise it checks that the profile is
 * complete, then checks borrowing, then opens the order form with the selected tier id. Tier state
 * lives in deviceList and selectedDeviceId, written by the seek bar and by updateDeviceDisplay.
 * EventBus login and sell events re-run the refresh and the borrow check.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.HomeBinding;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.callback.LoginEvent;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.StringUtils;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.BannerVo;
import com.jalrotro.baoduoduo.vo.CheckBorrowVo;
import com.jalrotro.baoduoduo.vo.DeviceVo;
import com.jalrotro.baoduoduo.vo.HomeInfoVo;
import com.jalrotro.baoduoduo.vo.PerfectInfoStatusVo;
import com.jalrotro.baoduoduo.vo.SellEvent;
import com.jalrotro.baoduoduo.widgets.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomeBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Null until the first home info success. Banner clicks index into it by position, matching
     * the image order built in handleHomeInfo.
     */
    private List<BannerVo> bannerList;
    /**
     * Read as ordered by ascending amount: the first entry gives the minimum label and the last
     * gives the maximum and the seek bar range.
     */
    private ArrayList<DeviceVo> deviceList;
    /**
     * Id of the tier currently shown. Default tiers carry none, which checkBorrow treats as a
     * reason to load tiers from the server first.
     */
    private String selectedDeviceId;

    public HomeFragment() {
        deviceList = new ArrayList<>();
        selectedDeviceId = "";
    }

    @Override
    protected void initView() {
        binding.setHomeFragment(this);
        activity.setStatusBarTranslucent(binding.banner, true);
        initBanner();
        initListeners();
        initRefresh();
    }

    private void initBanner() {
        binding.banner.setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Only banners with a non-empty redirect URL react. They open a
                        // full-screen web page titled with the banner's title.
                        if (!TextUtils.isEmpty(bannerList.get(position).getReurl())) {
                            Bundle b = new Bundle();
                            b.putString("page_title", bannerList.get(position).getTitle());
                            b.putString("page_name", "WebPageFragment");
                            b.putString("url", bannerList.get(position).getReurl());
                            launchActivity(ContainerFullActivity.class, b);
                        }
                    }
                }).start();
    }

    private void initListeners() {
        binding.rootLayout.setOnRefreshListener(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceVo device = deviceList.get(0);
                    if (progress <= device.getMoneyAmount()) {
                        selectedDeviceId = device.getId();
                        binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                        binding.termText.setText(device.getMoneyDay()+"天");
                        // Interest is shown with a currency suffix only when it is non-empty;
                        // otherwise its row is hidden.
                        if (!StringUtils.isEmpty(device.getInterest())){
                            binding.rlViewInterest.setVisibility(View.VISIBLE);
                            binding.interestText.setText(device.getInterest().concat("元"));
                        }else{
                            binding.rlViewInterest.setVisibility(View.GONE);
                        }
                    }
                    // Picks tier i+1 when the progress lies in (amount i, amount i+1]. With the
                    // defaults, progress 1200 matches at i=1, in (1000, 1500], and selects the
                    // 1500 tier. Because of the short-circuit, the i+1 lookup is reached only when
                    // progress exceeds amount i.
                    if (progress > deviceList.get(i).getMoneyAmount() && progress <= deviceList.get(i + 1).getMoneyAmount()) {
                        device = deviceList.get(i + 1);
                        selectedDeviceId = device.getId();
                        binding.moneyText.setText(String.valueOf(device.getMoneyAmount()));
                        binding.termText.setText(device.getMoneyDay()+"天");
                        if (!StringUtils.isEmpty(device.getInterest())){
                            binding.rlViewInterest.setVisibility(View.VISIBLE);
                            binding.interestText.setText(device.getInterest().concat("元"));
                        }else{
                            binding.rlViewInterest.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With a single tier, the bar snaps back to that tier's amount after any drag.
                if (deviceList.size() == 1) {
                    seekBar.setProgress(deviceList.get(0).getMoneyAmount());
                    binding.moneyText.setText(String.valueOf(deviceList.get(0).getMoneyAmount()));
                    return;
                }
            }
        });
    }

    private void initRefresh() {
        // Registered here and unregistered in onDestroy, so login and sell events arrive for the
        // whole life of the fragment.
        EventBus.getDefault().register(this);
        // Fills the default tiers before any response, so the bar has a range straight away.
        updateDeviceDisplay();
        // Posted to run after the current layout pass. It shows the spinner and starts the first
        // refresh.
        binding.rootLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.rootLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The two requests run independently. Only the home info request clears the spinner, on
        // success and on failure alike.
        requestHomeInfo();
        requestUserCombos(false);
    }

    private void requestHomeInfo(){
        HttpManager.getApi().requestHomeInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber() {
                    @Override
                    protected void onSuccess(Object o) {
                        HomeInfoVo homeInfo = (HomeInfoVo) o;
                        handleHomeInfo(homeInfo);
                    }

                    protected void handleHomeInfo(HomeInfoVo homeInfo){
                        binding.rootLayout.setRefreshing(false);
                        // bannerList is replaced whole, and the images are rebuilt from it in the
                        // same order, so click positions stay aligned.
                        bannerList = homeInfo.getBannerList();
                        binding.rollView.setContent(homeInfo.getBorrowOrderList());
                        List<String> banners = new ArrayList<>();
                        for (BannerVo bannerVo: bannerList){
                            banners.add(bannerVo.getUrl());
                        }
                        binding.banner.update(banners);
                    }

                    @Override
                    protected void onFailure(String e) {
                        super.onFailure(e);
                        binding.rootLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticker plays between onResume and onPause. Banner autoplay is paired separately with
        // onStart and onStop.
        binding.rollView.play();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginedEvent(LoginEvent event) {
        // After a login, both requests run again so the tiers reflect the signed-in user.
        binding.rootLayout.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSellEvent(SellEvent event) {
        // Goes straight to the borrow check with the event's id, without the login and profile
        // checks that onClick performs.
        checkBorrow(event.getId());
    }

    /**
     * 请求商品种类
     *
     * @param openOrder 是否打开提交订单页面
     */
    private void requestUserCombos(final boolean openOrder) {
        HttpManager.getApi().userCombos(AppConfig.getChannel(), String.valueOf(AppInstallUtils.getVersionCode(activity)))
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        List<DeviceVo> list = (List<DeviceVo>) o;
                        handleUserCombos(list);
                    }

                    protected void handleUserCombos(List<DeviceVo> combos){
                        // An empty list leaves the current tiers (defaults or earlier ones) in
                        // place, and openOrder is then not acted on.
                        if (combos.size() > 0) {
                            deviceList.clear();
                            deviceList.addAll(combos);
                            updateDeviceDisplay();
                            // After updateDeviceDisplay, selectedDeviceId is the last tier's id,
                            // so the order form opens with the largest tier.
                            if (openOrder) openSubmitOrder(selectedDeviceId);
                        }
                    }
                });
    }

    private void updateDeviceDisplay() {
        // 没有数据时用默认的额度档位
        if (deviceList.size() <= 0) {
            // Six default tiers, 500 to 3000 in steps of 500, each 7 days, with no id or interest
            // set.
            for (int amount = 500; amount <= 3000; amount += 500) {
                DeviceVo vo = new DeviceVo();
                vo.setMoneyAmount(amount + "");
                vo.setMoneyDay(7);
                deviceList.add(vo);
            }
        }
        // The last tier gives the maximum. With the defaults, the bar spans up to 3000 and starts
        // there, selecting the top tier.
        DeviceVo device = deviceList.get(deviceList.size() - 1);
        int maxAmount = device.getMoneyAmount();
        // The maximum amount is saved under "money_amount" each time tiers are displayed.
        PreferenceUtil.putString("money_amount", String.valueOf(maxAmount));
        binding.seekBar.setMax(maxAmount);
        binding.seekBar.setProgress(maxAmount);
        binding.minMoneyText.setText(deviceList.get(0).getMoneyAmount() + "元");
        binding.maxMoneyText.setText(maxAmount + "元");
        // Every display resets the selection to the top tier, so a refresh discards the user's
        // seek position.
        selectedDeviceId = device.getId();
        binding.moneyText.setText(String.valueOf(maxAmount));
        binding.termText.setText(device.getMoneyDay()+"天");
        if (!StringUtils.isEmpty(device.getInterest())){
            binding.rlViewInterest.setVisibility(View.VISIBLE);
            binding.interestText.setText(device.getInterest()+"元");
        }else{
            binding.rlViewInterest.setVisibility(View.GONE);
        }
    }

    /**
     * 打开提交订单页面
     */
    private void openSubmitOrder(String id) {
        Bundle b = new Bundle();
        b.putString("page_name", "SubmitOrderFragment");
        b.putString("page_title", "借款");
        b.putString("deviceId", id);
        launchActivity(ContainerActivity.class, b);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sell) {
            // Login state comes from App.instance. A logged-out user is sent to CheckPhoneFragment
            // instead.
            if (App.instance.isLoggedIn()) {
                checkPerfectInfo();
            } else {
                Bundle b = new Bundle();
                b.putString("page_title", getString(R.string.app_name));
                b.putString("page_name", "CheckPhoneFragment");
                launchActivity(ContainerActivity.class, b);
            }
        }
    }

    private void checkPerfectInfo() {
        HttpManager.getApi().queryPerfectInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        PerfectInfoStatusVo infoStatusVo = (PerfectInfoStatusVo) o;
                        handlePerfectInfo(infoStatusVo);
                    }

                    protected void handlePerfectInfo(PerfectInfoStatusVo infoStatusVo){
                        // All five flags must be non-zero. Any zero shows a toast and opens
                        // PerfectInfoFragment instead of the borrow check.
                        if (infoStatusVo.getIsVerified() != 0
                                && infoStatusVo.getIsPhone() != 0
                                && infoStatusVo.getIsOperator() != 0
                                && infoStatusVo.getIsCard() != 0
                                && infoStatusVo.getIsZhima() != 0) {
                            checkBorrow(selectedDeviceId);
                        } else {
                            ToastUtil.showToast("请先完善资料");
                            Bundle b = new Bundle();
                            b.putString("page_title", "完善资料");
                            b.putString("page_name", "PerfectInfoFragment");
                            launchActivity(ContainerActivity.class, b);
                        }
                    }
                });
    }

    private void checkBorrow(final String id){
        HttpManager.getApi().checkBorrow()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        CheckBorrowVo checkBorrowVo = (CheckBorrowVo) o;
                        handleCheckBorrow(checkBorrowVo);
                    }

                    protected void handleCheckBorrow(final CheckBorrowVo checkBorrowVo){
                        // Default tiers carry no id: the combos are loaded first.
                        if (TextUtils.isEmpty(id)) {
                            requestUserCombos(true);
                        } else if (checkBorrowVo != null) {
                            DialogUtil.showConfirmDialog(activity, checkBorrowVo.getMessage(), "知道了", "新口子秒批", new ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (!TextUtils.isEmpty(checkBorrowVo.getAndroidUrl())) {
                                        Bundle b = new Bundle();
                                        b.putString("page_title", "");
                                        b.putString("page_name", "WebPageFragment");
                                        b.putString("url", checkBorrowVo.getAndroidUrl());
                                        launchActivity(ContainerFullActivity.class, b);
                                    }
                                }
                            });
                        } else {
                            // The order form opens only when the id is known and the result is
                            // null.
                            openSubmitOrder(id);
                        }
                    }

                    @Override
                    protected void onFailure(String e) {
                        // Failures are shown in a dialog, and the base failure handling is not
                        // called.
                        DialogUtil.showMessage(activity, e);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.rollView.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
