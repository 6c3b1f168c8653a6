/*
 * Menu of two reserve ratio entries. Each opens ShowRateFragment in ContainerActivity with
 * pageType "5" or "6", continuing after the four values RateFragment uses.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ReserveBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

public class ReserveFragment extends BaseFragment<ReserveBinding> implements View.OnClickListener {


    @Override
    protected void initView() {
        // Binds this fragment so the layout's rows call onClick.
        binding.setFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reserve;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhunbei1:
                Bundle bundle01 = new Bundle();
                bundle01.putString("page_title", "大型金融机构存款准备金率");
                bundle01.putString("page_name", "ShowRateFragment");
                // Only the title and pageType differ between the two cases; page_name is the same.
                bundle01.putString("pageType", "5");
                launchActivity(ContainerActivity.class, bundle01);
                break;
            case R.id.rl_zhunbei2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("page_title", "中小型金融机构存款准备金率");
                bundle2.putString("page_name", "ShowRateFragment");
                bundle2.putString("pageType", "6");
                launchActivity(ContainerActivity.class, bundle2);
                break;
        }
    }
}
