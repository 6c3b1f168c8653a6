package com.jalrotro.baoduoduo.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.LogisticsItemBinding;
import com.jalrotro.baoduoduo.binding.OrderDetailBinding;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerFullActivity;
import com.jalrotro.baoduoduo.vo.LogisticsVo;
import com.jalrotro.baoduoduo.vo.OrderVo;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

public class OrderDetailFragment extends BaseFragment<OrderDetailBinding> implements View.OnClickListener {

    private String orderId;
    /**
     * Null until the first response; onClick and the timeline binder both check it before use.
     */
    private OrderVo orderVo;
    private CommonAdapter<LogisticsVo> progressAdapter;

    @Override
    protected void initView() {
        binding.setOrderDetailFragment(this);
        initArguments();
        initProgressList();
    }

    @Override
    public void onResume() {
        // Reloading on each resume lets the status and buttons reflect changes made on the screens
        // this one launches.
        super.onResume();
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        HttpManager.getApi().orderDetail(orderId)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleOrderDetail((OrderVo) o);
                    }
                });
    }

    protected void handleOrderDetail(OrderVo orderVo) {
        // Clearing first keeps repeated resumes from appending the same history entries again.
        if (!progressAdapter.getData().isEmpty()) progressAdapter.clearData();
        this.orderVo = orderVo;
        if (orderVo.getHistoryList() != null) {
            progressAdapter.addData(orderVo.getHistoryList());
        }
        binding.setOrderVo(orderVo);
        StringBuffer stringBuffer = new StringBuffer("");
        // The label is the card type plus the last four digits in brackets; for example, type "T"
        // with code "6222001234" gives "T(1234)". A code of four characters or fewer adds no
        // brackets, and an empty type leaves the label empty.
        if (!TextUtils.isEmpty(orderVo.getUserCardType())) {
            stringBuffer.append(orderVo.getUserCardType());
            String cardNo = orderVo.getUserCardCode();
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
                stringBuffer.append("(");
                stringBuffer.append(cardNo.substring(cardNo.length() - 4));
                stringBuffer.append(")");
            }
        }
        binding.bankView.setText(stringBuffer.toString());
        // Shown again below only for status 5 with marketing info, so a reload hides it otherwise.
        binding.cancelButton.setVisibility(View.GONE);
        // Case 5 has no break, so after its own checks it also runs the case 8 and 11 branch,
        // which hides the same two buttons again.
        switch (this.orderVo.getStatus()) {
            case 3:
                binding.contactButton.setVisibility(View.VISIBLE);
                binding.confirmButton.setVisibility(View.VISIBLE);
                break;

            case 5:
                binding.contactButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                if (this.orderVo.getMarketInfo() != null) {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                }
            case 8:
            case 11:
                binding.contactButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                break;
            // These statuses relabel contactButton with the repay text and hide confirmButton,
            // leaving contactButton's visibility as it was.
            case 7:
            case 10:
                binding.contactButton.setText("立即还款");
                binding.confirmButton.setVisibility(View.GONE);
                break;

            default:
                binding.contactButton.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.GONE);
                break;

        }
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    /**
     * handleOrderDetail uses this adapter, so it has to exist before the first response arrives.
     */
    private void initProgressList() {
        progressAdapter = new CommonAdapter<>()
                .setLayoutFactory(new CommonAdapter.LayoutFactory() {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.item_order_progress_axis;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return 0;
                    }
                })
                .setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
                    @Override
                    public void onBindView(ViewHolder holder, Integer position) {
                        LogisticsItemBinding itemBinding = (LogisticsItemBinding) holder.getBinding();
                        // The regex matches a literal backslash followed by n. A status holding
                        // the four characters a, backslash, n, b is therefore shown as two lines,
                        // a and b.
                        String status = progressAdapter.getData().get
                                (position).getStatusStr().replaceAll("\\\\n", "\n");
                        itemBinding.tvContent.setText(status);
                        if (position == progressAdapter.getData().size() -1) {
                            itemBinding.ivAxis.setImageResource(R.drawable.shape_circle_gray);
                            itemBinding.tvContent.setTextColor(getResources().getColor(R.color.red_text));
                        } else {
                            itemBinding.ivAxis.setImageResource(R.drawable.shape_circle_blue);
                            itemBinding.tvContent.setTextColor(getResources().getColor(R.color.black_text));
                        }

                        // A single-entry history hides both ivContent and vAxisFooter. Otherwise
                        // the first row hides ivContent, the last row hides vAxisFooter, and
                        // middle rows show both.
                        if (orderVo != null && orderVo.getHistoryList().size() == 1){
                            itemBinding.ivContent.setVisibility(View.INVISIBLE);
                            itemBinding.vAxisFooter.setVisibility(View.INVISIBLE);
                        } else if (position == 0) {
                            itemBinding.ivContent.setVisibility(View.INVISIBLE);
                            itemBinding.vAxisFooter.setVisibility(View.VISIBLE);
                        } else if (position == progressAdapter.getData
                                ().size() - 1) {
                            itemBinding.ivContent.setVisibility(View.VISIBLE);
                            itemBinding.vAxisFooter.setVisibility(View.INVISIBLE);
                        } else {
                            itemBinding.ivContent.setVisibility(View.VISIBLE);
                            itemBinding.vAxisFooter.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .attachTo(binding.recyclerView);
    }

    @Override
    public void onClick(View v) {
        // Taps made before the first detail response arrives do nothing.
        if (orderVo == null) return;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_next://立即还款
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // orderType "1" here and "2" below are parsed to int by the launched screen when
                // it submits payment.
                bundle.putString("orderType", "1");
                bundle.putString("page_name", "OrderCancelFragment");
                launchActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.btn_delay://跳到延迟页面
                bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderType", "2");
                bundle.putString("page_name", "DelayContractFragment");
                launchActivity(ContainerFullActivity.class, bundle);
                break;
            case R.id.btn_new_h5:
                // An empty Android URL makes this tap do nothing.
                if(!TextUtils.isEmpty(orderVo.getMarketInfo().getAndroidUrl())) {
                    bundle = new Bundle();
                    bundle.putString("page_title", "");
                    bundle.putString("page_name", "WebPageFragment");
                    bundle.putString("url", orderVo.getMarketInfo().getAndroidUrl());
                    launchActivity(ContainerFullActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }
}
