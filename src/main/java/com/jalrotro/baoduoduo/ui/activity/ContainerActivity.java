/*
 * Generic host screen with a toolbar. It reads the intent extras, sets the toolbar title from
 * "page_title" when one is given, and maps the "page_name" string to a new fragment placed in the
 * container. The same extras become that fragment's arguments. Callers such as MainActivity's
 * login redirect launch it with a bundle carrying these keys. A name missing from the switch
 * creates no fragment and leaves the container empty.
 */
package com.jalrotro.baoduoduo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ToolbarContainerBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.base.BaseActivity;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.packingui.ShowRateFragment;
import com.jalrotro.baoduoduo.ui.fragment.AboutUsFragment;
import com.jalrotro.baoduoduo.ui.fragment.Calculator1Fragment;
import com.jalrotro.baoduoduo.ui.fragment.Calculator2Fragment;
import com.jalrotro.baoduoduo.ui.fragment.ChangePwdFragment;
import com.jalrotro.baoduoduo.ui.fragment.CheckPhoneFragment;
import com.jalrotro.baoduoduo.ui.fragment.CustomServiceFragment;
import com.jalrotro.baoduoduo.ui.fragment.DeviceListFragment;
import com.jalrotro.baoduoduo.ui.fragment.FeedbackFragment;
import com.jalrotro.baoduoduo.ui.fragment.LoginFragment;
import com.jalrotro.baoduoduo.ui.fragment.MessageDetailFragment;
import com.jalrotro.baoduoduo.ui.fragment.MessageFragment;
import com.jalrotro.baoduoduo.ui.fragment.NewsDetailsFragment;
import com.jalrotro.baoduoduo.ui.fragment.PayFragment;
import com.jalrotro.baoduoduo.ui.fragment.PublicAccountFragment;
import com.jalrotro.baoduoduo.ui.fragment.PwdSmsFragment;
import com.jalrotro.baoduoduo.ui.fragment.RegisterFragment;
import com.jalrotro.baoduoduo.ui.fragment.SetPayPwdFragment;
import com.jalrotro.baoduoduo.ui.fragment.SetPwdFragment;
import com.jalrotro.baoduoduo.ui.fragment.SettingsFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.AddressBookFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.BankCardFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.BindBankCardFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.OperatorFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.baoduoduo.ui.fragment.info.SesameFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.baoduoduo.ui.fragment.order.SubmitOrderFragment;

public class ContainerActivity extends BaseActivity<ToolbarContainerBinding> {

    @Override
    protected ToolbarBinding getToolbarBinding() {
        // Supplies this layout's toolbar binding to BaseActivity.
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        showPage();
    }

    private void showPage() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no page name, so the screen keeps an empty container and an
        // unchanged title.
        if (bundle == null) {
            return;
        }

        String pageTitle = bundle.getString("page_title");
        // A missing or empty title keeps whatever title the toolbar already shows.
        if (!TextUtils.isEmpty(pageTitle)) {
            toolbarHelper.setTitle(pageTitle);
        }

        String pageName = bundle.getString("page_name");
        BaseFragment fragment = createFragment(pageName);
        if (fragment != null) {
            // The whole extras bundle becomes the fragment's arguments, including page_title and
            // page_name. Any extra keys the caller added, such as "pageType" for ShowRateFragment,
            // reach the fragment unchanged.
            fragment.setArguments(bundle);
            // replace removes any fragment already in the container before adding this one.
            // commitAllowingStateLoss lets the commit run even after the activity's state has been
            // saved; the change may then be missing if the activity is restored from that state.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns a new instance on each call, or null when no case matches. Matching on the string is
     * exact and case-sensitive.
     */
    private BaseFragment createFragment(String pageName) {
        BaseFragment fragment = null;
        switch (pageName) {
            case "CheckPhoneFragment":
                fragment = new CheckPhoneFragment();
                break;
            case "LoginFragment":
                fragment = new LoginFragment();
                break;
            // Two page names share one fragment class. Because the extras are passed as arguments,
            // the fragment still receives the original "page_name" and can tell the two apart.
            case "PayPwdSmsFragment":
            case "PwdSmsFragment":
                fragment = new PwdSmsFragment();
                break;
            case "SetPwdFragment":
                fragment = new SetPwdFragment();
                break;
            case "RegisterFragment":
                fragment = new RegisterFragment();
                break;
            case "PerfectInfoFragment":
                // Only this page hides the toolbar's header line. It happens as a side effect of
                // choosing the fragment, before the fragment is returned.
                binding.toolbar.headerLine.setVisibility(View.GONE);
                fragment = new PerfectInfoFragment();
                break;
            case "AddressBookFragment":
                fragment = new AddressBookFragment();
                break;
            case "OperatorFragment":
                fragment = new OperatorFragment();
                break;
            case "BankCardFragment":
                fragment = new BankCardFragment();
                break;
            case "BindBankCardFragment":
                fragment = new BindBankCardFragment();
                break;
            case "SetPayPwdFragment":
                fragment = new SetPayPwdFragment();
                break;
            case "OrderDetailFragment":
                fragment = new OrderDetailFragment();
                break;
            case "ExpressInfoFragment":
                fragment = new ExpressInfoFragment();
                break;
            case "FeedbackFragment":
                fragment = new FeedbackFragment();
                break;
            case "AboutUsFragment":
                fragment = new AboutUsFragment();
                break;
            case "MessageFragment":
                fragment = new MessageFragment();
                break;
            case "SettingsFragment":
                fragment = new SettingsFragment();
                break;
            case "ChangePwdFragment":
                fragment = new ChangePwdFragment();
                break;
            case "DeviceListFragment":
                fragment = new DeviceListFragment();
                break;
            case "SesameFragment":
                fragment = new SesameFragment();
                break;
            case "MessageDetailFragment":
                fragment = new MessageDetailFragment();
                break;
            case "PayFragment":
                fragment = new PayFragment();
                break;
            case "NewsDetailsFragment":
                fragment = new NewsDetailsFragment();
                break;
            case "Calculator1Fragment":
                fragment = new Calculator1Fragment();
                break;
            case "Calculator2Fragment":
                fragment = new Calculator2Fragment();
                break;
            case "CustomServiceFragment":
                fragment = new CustomServiceFragment();
                break;
            case "PublicAccountFragment":
                fragment = new PublicAccountFragment();
                break;
            case "SubmitOrderFragment":
                fragment = new SubmitOrderFragment();
                break;
            case "ShowRateFragment":
                fragment = new ShowRateFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

}
