package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentNewsDetailsBinding;

/**
 * Shows one news item from the content, time and tvtitle arguments; it needs non-null arguments or
 * getString fails.
 */
public class NewsDetailsFragment extends BaseFragment<FragmentNewsDetailsBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_details;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        Bundle argumentss = getArguments();
        String content = argumentss.getString("content");
        String time = argumentss.getString("time");
        String tvtitle = argumentss.getString("tvtitle");
        binding.tvContent.setText(content);
        binding.tvTitle.setText(tvtitle);
        binding.tvTime.setText(time);
    }
}
