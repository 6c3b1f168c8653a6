/*
 * Menu of four rate tables. Every entry opens the same ShowRateFragment in ContainerActivity and
 * differs only in its title and its pageType string, "1" to "4". ReserveFragment uses the next
 * values, "5" and "6", for the same page.
 */
package com.jalrotro.baoduoduo.packingui;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.RateBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;

public class RateFragment extends BaseFragment<RateBinding> implements View.OnClickListener {


    @Override
    protected void initView() {
        // Binds this fragment to the layout so each rate row's click reaches onClick.
        binding.setFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rate;
    }


    @Override
    public void onClick(View v) {
        // Ids outside the four rate rows are ignored.
        switch (v.getId()) {
            case R.id.lay_rate_1:
                Bundle bundle01 = new Bundle();
                bundle01.putString("page_title", "活期和定期利率");
                bundle01.putString("page_name", "ShowRateFragment");
                // pageType is put as a String, not an int, so the receiving page has to read it
                // with getString.
                bundle01.putString("pageType", "1");
                launchActivity(ContainerActivity.class, bundle01);
                break;
            case R.id.lay_rate_2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("page_title", "零存整取利率");
                bundle2.putString("page_name", "ShowRateFragment");
                bundle2.putString("pageType", "2");
                launchActivity(ContainerActivity.class, bundle2);
                break;
            case R.id.lay_rate_3:
                Bundle bundle3 = new Bundle();
                bundle3.putString("page_title", "贷款基准利率");
                bundle3.putString("page_name", "ShowRateFragment");
                bundle3.putString("pageType", "3");
                launchActivity(ContainerActivity.class, bundle3);
                break;
            case R.id.lay_rate_4:
                Bundle bundle4 = new Bundle();
                bundle4.putString("page_title", "公积金贷款基准利率");
                bundle4.putString("page_name", "ShowRateFragment");
                bundle4.putString("pageType", "4");
                launchActivity(ContainerActivity.class, bundle4);
                break;
        }
    }
}
