/*
 * Displays one news item's title, time and body text, taken from the fragment arguments under the
 * keys tvtitle, time and content, with no network request.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentNewsDetailsBinding;

public class NewsDetailsFragment extends BaseFragment<FragmentNewsDetailsBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_details;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Arguments must be set by the caller; a missing key gives null, which TextView shows as
        // empty text.
        Bundle arguments = getArguments();
        String content = arguments.getString("content");
        String time = arguments.getString("time");
        String tvtitle = arguments.getString("tvtitle");
        binding.tvContent.setText(content);
        binding.tvTitle.setText(tvtitle);
        binding.tvTime.setText(time);
    }
}
