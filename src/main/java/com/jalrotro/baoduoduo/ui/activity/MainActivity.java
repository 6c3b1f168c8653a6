/*
 * Main tabbed screen with home, order and mine tabs held in a radio group. Each tab change goes
 * through onCheckedChanged. Users who are not logged in are sent back to home and shown the phone
 * check page. Otherwise the previous tab's fragment is hidden and the chosen one is shown, or
 * added the first time. checkedViewId records the tab currently shown between these steps. The
 * activity also listens for logout events on the event bus, asks for version info on every resume,
 * shows an update dialog when the server asks for one, and needs two back presses within two
 * seconds to leave.
 */
package com.jalrotro.baoduoduo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ActivityMainBinding;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.callback.LogoutEvent;
import com.jalrotro.baoduoduo.base.BaseActivity;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.fragment.HomeFragment;
import com.jalrotro.baoduoduo.ui.fragment.MineFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.OrderFragment;
import com.jalrotro.baoduoduo.vo.VersionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each tab fragment is created once and afterwards only shown or hidden, so its state survives
     * tab switches.
     */
    private BaseFragment homeFragment, orderFragment, mineFragment;
    private FragmentManager fragmentManager;

    /**
     * Time of the last back press that only showed the hint. Its starting value of 0 means the
     * first press always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Id of the tab whose fragment is shown now. It stays 0 until the first tab is shown, which
     * tells hidePreviousFragment there is nothing to hide.
     */
    private int checkedViewId = 0;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so logout events reach this activity only
        // while it exists.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // Tabs restored with a recreated activity are taken up again, not added a second time.
        homeFragment = (BaseFragment) fragmentManager.findFragmentByTag("home");
        orderFragment = (BaseFragment) fragmentManager.findFragmentByTag("order");
        mineFragment = (BaseFragment) fragmentManager.findFragmentByTag("mine");
        binding.tabGroup.setOnCheckedChangeListener(this);
        // Checking home fires onCheckedChanged, which adds the home fragment or shows the restored
        // one.
        check(R.id.rb_home);
    }

    public void check(int id) {
        binding.tabGroup.check(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 1500 ms exit, since 1500 is not over 2000. Presses at 0 ms
        // and 2500 ms show the hint again and reset the stored time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Home stays open without login; any other tab is refused. The home radio is checked again
        // and the phone check page opens, and the return keeps the refused tab from being shown.
        if (!App.instance.isLoggedIn() && checkedId != R.id.rb_home) {
            binding.homeRadio.setChecked(true);
            openCheckPhonePage();
            return;
        }

        // The hide must run before checkedViewId is overwritten, because it uses the old value to
        // find the fragment to hide.
        hidePreviousFragment();
        checkedViewId = checkedId;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                // A fragment restored by tag in initView is only shown. Otherwise it is created
                // and added under its tag, so a recreated activity can find it again.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rb_order:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.container, orderFragment, "order");
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case R.id.rb_my:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the tab switch commit even after the state has been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs in its own transaction, committed before onCheckedChanged starts the show transaction.
     */
    private void hidePreviousFragment() {
        if (checkedViewId == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (checkedViewId) {
            case R.id.rb_home:
                // checkedViewId is set just before the fragment for that tab is assigned, so the
                // recorded tab's fragment is not null here.
                transaction.hide(homeFragment);
                break;
            case R.id.rb_order:
                transaction.hide(orderFragment);
                break;
            case R.id.rb_my:
                transaction.hide(mineFragment);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void openCheckPhonePage() {
        Bundle bundle = new Bundle();
        // The app name becomes the toolbar title, and the page name selects CheckPhoneFragment in
        // ContainerActivity.
        bundle.putString("page_title", getString(R.string.app_name));
        bundle.putString("page_name", "CheckPhoneFragment");
        launchActivity(ContainerActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event) {
        // Delivered on the main thread. Clicking the home radio checks it through the group, which
        // switches back to the home tab after logout.
        binding.homeRadio.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //            获取版本号
        update();
    }

    /**
     * Sends the installed version code and the channel. A successful result is cast to VersionInfo
     * and passed to showUpdateDialog. Because onResume calls this, the request repeats each time
     * the screen comes back.
     */
    private void update() {
        HttpManager.getApi().getVersionInfo(String.valueOf(AppInstallUtils.getVersionCode(activity)), AppConfig.getChannel())
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        handleVersionInfo((VersionInfo) result);
                    }

                    protected void handleVersionInfo(VersionInfo versionInfo) {
                        showUpdateDialog(versionInfo);
                    }
                });
    }

    private void showUpdateDialog(VersionInfo versionInfo) {
        // An isUpdate of 0 shows no dialog. Any other value is passed through to the dialog as its
        // force-update flag.
        int isForceUpdate = versionInfo.getIsUpdate();
        String msg = versionInfo.getMsg();
        final String downloadUrl = versionInfo.getDownloadUrl();
        if (isForceUpdate != 0) {
            DialogUtil.showUpdateDialog(activity, msg, isForceUpdate, new ActionCallback() {
                @Override
                public void onAction() {
                    // A non-empty link opens through ACTION_VIEW in whichever app handles that
                    // URL; an empty one shows a toast instead.
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(downloadUrl));
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("url地址为空");
                    }
                }
            });
        }
    }
}
