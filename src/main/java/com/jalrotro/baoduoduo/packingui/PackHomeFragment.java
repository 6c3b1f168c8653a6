/*
 * Home tab of the ledger. It shows the stored income and expense totals with the current month and
 * year, and hosts the income and expense entry pages as the two tabs of a ViewPager. It registers
 * with EventBus in initView and unregisters in onDestroy. Each SaveMoneyEvent posted by the entry
 * pages makes it re-read both totals.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.PackHomeBinding;
import com.jalrotro.baoduoduo.callback.SaveMoneyEvent;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PackHomeFragment extends BaseFragment<PackHomeBinding> {

    /**
     * Pages in tab order: index 0 is income and index 1 is expenses, matching tabTitles.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = {"收入", "支出"};
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        activity.asyncLoadStatusBar(binding.titleLayout);
        initViewPager();
        init();
    }

    private void init(){
        // Each total is shown exactly as stored, such as "20.0", or "0.0" when nothing has been
        // saved under that key.
        binding.payKeyView.setText(StringUtils.isEmpty(PreferenceUtil.getString("INCOME_MONEY"))?"0.0":PreferenceUtil.getString("INCOME_MONEY"));
        binding.payValueView.setText(StringUtils.isEmpty(PreferenceUtil.getString("EXPENSES_MONEY"))?"0.0":PreferenceUtil.getString("EXPENSES_MONEY"));
        String date = formatDate(System.currentTimeMillis());
        // The dot is escaped because split takes a regular expression. The yyyy.MM.dd string
        // splits into year, two-digit month and day, so index 1 is a zero-padded month such as 03.
        String[] split = date.split("\\.");
        binding.monthView.setText(split[1].concat("月"));
        binding.yearView.setText(split[0].concat("年"));
    }

    private void initViewPager() {
        fragments.add(new IncomeFragment());
        fragments.add(new ExpensesFragment());

        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // The offscreen limit equals the page count, so neither entry page is torn down by paging
        // away from it.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveMoneyEvent(SaveMoneyEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so init can touch the views directly.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Each page receives its position as the int argument "type" before it is returned.
            bundle.putInt("type", position);
            fragments.get(position).setArguments(bundle);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
    public static String formatDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(date);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pack_home;
    }

}
