/*
 * Main screen with four bottom tabs switched by a RadioGroup. Each tab's fragment is added to the
 * container on its first selection under a tag, and is only hidden and shown after that. Only the
 * home tab opens without a login; picking another tab while App.instance reports no login checks
 * home again and opens the phone check page. Back must be pressed twice within two seconds to
 * leave.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ActivityPackingMainBinding;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.base.BaseActivity;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.ui.fragment.NewsFragment;

import org.greenrobot.eventbus.EventBus;

public class PackingMainActivity extends BaseActivity<ActivityPackingMainBinding> implements RadioGroup.OnCheckedChangeListener {
    @Override
    protected void initView() {

        // fragmentManager must be set before check(), because a checked-state change calls
        // onCheckedChanged, which uses it.
        fragmentManager = getSupportFragmentManager();
        // Tabs restored with a recreated activity are taken up again, not added a second time.
        homeFragment = (BaseFragment) fragmentManager.findFragmentByTag("home");
        orderFragment = (BaseFragment) fragmentManager.findFragmentByTag("order");
        findFragment = (BaseFragment) fragmentManager.findFragmentByTag("find");
        mineFragment = (BaseFragment) fragmentManager.findFragmentByTag("mine");

        binding.radioGroup.setOnCheckedChangeListener(this);
        check(R.id.rb_home);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing_main;
    }
    public void check(int id) {
        binding.radioGroup.check(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上次按下返回键的时间
     */
    private long lastBackPressedTime = 0;

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last recorded press, only shows the
        // toast and records the time. A second press inside that window goes to the default back
        // handling.
        if (System.currentTimeMillis() - lastBackPressedTime > 2 * 1000) {
            ToastUtil.showToast("再按一次退出程序");
            lastBackPressedTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 上次选中的按钮ID
     */
    private int checkedTabId = 0;
    /**
     * Set true when hideCurrentFragment hides the home page, and false when it hides any other
     * tab.
     */
    private boolean homeHidden;
    /**
     * Fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * One fragment per tab, null until that tab is first selected or recovered by tag. The tags
     * home, order, find and mine belong to rb_home, rb_order, rb_find and rb_my. The hide step
     * runs these fragments through FragmentTransaction.hide.
     */
    private BaseFragment homeFragment, orderFragment,
            mineFragment, findFragment;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The login check comes first, so a refused tap changes neither checkedTabId nor the
        // visible page. Setting the home button checked in the else branch calls this method again
        // with rb_home, which passes the check and shows home.
        if (App.instance.isLoggedIn() || checkedId == R.id.rb_home) {
            // 隐藏上次选中的Fragment页面
            hideCurrentFragment();
            // 保存本次选中的按钮标识
            checkedTabId = checkedId;
            // 显示选中的Fragment页面
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A first visit adds the page under its tag, so findFragmentByTag can recover it
            // later; later visits only show it.
            switch (checkedId) {
                case R.id.rb_home:
                    if (homeFragment == null) {
                        homeFragment = new PackHomeFragment();
                        transaction.add(R.id.container, homeFragment, "home");
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                case R.id.rb_order:
                    if (orderFragment == null) {
                        orderFragment = new ToolsFragment();
                        transaction.add(R.id.container, orderFragment, "order");
                    } else {
                        transaction.show(orderFragment);
                    }
                    break;
                case R.id.rb_find:
                    if (findFragment == null) {
                        findFragment = new NewsFragment();
                        transaction.add(R.id.container, findFragment, "find");
                    } else {
                        transaction.show(findFragment);
                    }
                    break;
                case R.id.rb_my:
                    if (mineFragment == null) {
                        mineFragment = new PackingMineFragment();
                        transaction.add(R.id.container, mineFragment, "mine");
                    } else {
                        transaction.show(mineFragment);
                    }
                    break;
                default:
                    break;
            }
            // commitAllowingStateLoss lets the switch proceed even after the activity state was
            // saved, though such a change can be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        } else {
            // 恢复首页按钮的选中状态
            binding.homeRadioButton.setChecked(true);
            // 跳转到验证手机页
            openCheckPhonePage();
        }
    }

    /**
     * Hide CurrentFragment
     */
    private void hideCurrentFragment() {
        // Zero means no tab has been selected yet, as on the first call from initView, so there is
        // nothing to hide.
        if (checkedTabId == 0) {
            return;
        }
        // Hiding uses its own transaction, committed before onCheckedChanged begins the
        // transaction that shows the new page.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeHidden = false;
        switch (checkedTabId) {
            case R.id.rb_home:
                homeHidden = true;
                transaction.hide(homeFragment);
                break;
            case R.id.rb_order:
                transaction.hide(orderFragment);
                break;
            case R.id.rb_find:
                transaction.hide(findFragment);
                break;
            case R.id.rb_my:
                transaction.hide(mineFragment);
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void openCheckPhonePage() {
        Bundle bundle = new Bundle();
        // Titled with the app name and opened in ContainerActivity by its page name.
        bundle.putString("page_title", getString(R.string.app_name));
        bundle.putString("page_name", "CheckPhoneFragment");
        launchActivity(ContainerActivity.class, bundle);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
