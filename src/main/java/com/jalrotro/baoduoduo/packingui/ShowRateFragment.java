/*
 * Shows one of six rate images picked by the "pageType" argument, a string from "1" to "6"; any
 * other value leaves the layout's own image in place. ContainerActivity opens this fragment for
 * the page name "ShowRateFragment" and passes its launch extras as the arguments.
 */
package com.jalrotro.baoduoduo.packingui;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.FragmentShowRateBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;

public class ShowRateFragment extends BaseFragment<FragmentShowRateBinding> {
    private String pageType = "";

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Arguments must be set before initView runs. ContainerActivity sets them to its intent
        // extras, so "pageType" comes from whoever launched that activity.
        pageType = getArguments().getString("pageType");
        // The mapping is not in numeric order: for example "1" shows view3 and "2" shows view1.
        switch (pageType) {
            case "1":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view3);
                break;
            case "2":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view1);
                break;
            case "3":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view4);
                break;
            case "4":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view2);
                break;
            case "5":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view5);
                break;
            case "6":
                binding.rateImage.setImageResource(R.mipmap.icon_lilv_view6);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_rate;
    }
}
