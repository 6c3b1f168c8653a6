/*
 * Shows three tool pages in a swipeable pager linked to a tab bar. initTabs fills the page list,
 * then the adapter serves each page from that list and its title from tabTitles at the same index.
 * The two arrays must therefore keep the same length and order.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentToolsBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;

import java.util.ArrayList;

public class ToolsFragment extends BaseFragment<FragmentToolsBinding> implements View.OnClickListener {
    /**
     * The adapter reads pages from this list by position, so the list order is the tab order.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"计算器", "存贷款利率", "准备金率"};

    @Override
    protected void initView() {
        binding.setFragment(this);
        initTabs();
    }

    private void initTabs() {
        fragments.add(new CalculatorFragment());
        fragments.add(new RateFragment());
        fragments.add(new ReserveFragment());
        binding.viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // A limit equal to the page count keeps all three pages alive while swiping, so none is
        // torn down and rebuilt.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // The tab bar builds its tabs from the adapter's count and page titles, so the adapter
        // must be set first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onClick(View v) {
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own index as the "type" argument. For example, RateFragment at
            // position 1 receives type 1 and ReserveFragment receives 2. The same instance from
            // the list is returned, not a new one.
            Bundle bundle = new Bundle();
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
}
