package com.jalrotro.baoduoduo.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.ExpressInfoBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.util.ToastUtil;
import com.jalrotro.baoduoduo.vo.ExpressVo;
import com.jalrotro.baoduoduo.vo.RadioVo;
import com.jalrotro.baoduoduo.widgets.OptionsDialog;
import com.jalrotro.baoduoduo.widgets.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressInfoFragment extends BaseFragment<ExpressInfoBinding> implements View.OnClickListener {

    private String orderId;
    /**
     * Filled from the server's map in its iteration order; selectedIndex is a position in this
     * list, so it means something only after a load.
     */
    private List<RadioVo> companyList = new ArrayList<>();
    /**
     * Both flags feed updateSubmitState. numberFilled follows every text change, while
     * expressSelected stays true once a company has been picked.
     */
    private boolean expressSelected;
    private boolean numberFilled;
    /**
     * Starts at 0, so the first picker opens on the first company.
     */
    private int selectedIndex;

    @Override
    protected void initView() {
        binding.setExpressInfoFragment(this);
        initArguments();
        addNumberWatcher();
        loadData();
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    private void addNumberWatcher() {
        binding.expressNoInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                // The untrimmed text decides here, so spaces alone enable the button;
                // submitLogistics trims them and rejects the input with a toast.
                if (TextUtils.isEmpty(text)) {
                    numberFilled = false;
                } else {
                    numberFilled = true;
                }
                updateSubmitState();
            }
        });
    }

    private void updateSubmitState() {
        if (expressSelected && numberFilled) {
            binding.submitButton.setEnabled(true);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    private void loadData() {
        requestLogisticsCompanies();
    }

    private void requestLogisticsCompanies() {
        if (TextUtils.isEmpty(orderId)) return;
        HttpManager.getApi().logisticsInfo(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleExpressVo((ExpressVo) o);
                    }
                });
    }

    protected void handleExpressVo(ExpressVo expressVo) {
        binding.setExpressVo(expressVo);
        // Clearing first makes a second load replace the options rather than append duplicates.
        // Each map key becomes the RadioVo value and its string the label, so an entry with key 3
        // yields an option whose getValue() is 3.
        if (!companyList.isEmpty()) companyList.clear();
        Map<Integer, String> logisticsCompanyMap = expressVo.getLogisticsCompany();
        for (Integer key : logisticsCompanyMap.keySet()) {
            companyList.add(new RadioVo(logisticsCompanyMap.get(key), key));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_express:
                // Before the list loads there is nothing to pick, so the tap is ignored.
                if (companyList == null || companyList.isEmpty()) return;
                new OptionsDialog<RadioVo>(activity)
                        .setOptions(companyList)
                        .setSelectOptions(selectedIndex)
                        .show(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                expressSelected = true;
                                updateSubmitState();
                                // options1 is the picked row. It is kept to preselect that row
                                // next time and to read the company code at submit.
                                selectedIndex = options1;
                                binding.trackButton.setText(companyList.get(selectedIndex).getName());
                            }
                        });
                break;

            case R.id.btn_next:
                submitLogistics();
                break;

        }
    }

    private void submitLogistics() {
        if (TextUtils.isEmpty(orderId)) return;
        String trackCode = binding.expressNoInput.getText().toString().trim();
        // These checks name the missing field in a toast; the number check runs on the trimmed
        // text.
        if (TextUtils.isEmpty(trackCode)) {
            ToastUtil.showToast("请输入快递单号");
            return;
        }

        if (!expressSelected) {
            ToastUtil.showToast("请选择快递公司");
            return;
        }

        // The server receives the company's value, not its position in the list.
        int code = companyList.get(selectedIndex).getValue();

        HttpManager.getApi().saveLogistics(orderId, trackCode, code)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        DialogUtil.showMessageDialog(activity,
                                "物流信息已提交",
                                "知道了",
                                false, new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        // The activity closes only once the user acts on the
                                        // confirmation dialog.
                                        activity.finish();
                                    }
                                });
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_info;
    }
}
