package com.jalrotro.baoduoduo.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentOrderBinding;
import com.jalrotro.baoduoduo.binding.OrderItemBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.vo.OrderVo;
import com.jalrotro.baoduoduo.vo.ResultList;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

/**
 * Orders tab: the open orders (orderEnd 0) or the finished ones (orderEnd 1), paged like the
 * message list. An order waiting for its device (status 1) opens the express form, any other the
 * order detail.
 */
public class OrderFragment extends BaseFragment<FragmentOrderBinding> implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {

    private CommonAdapter<OrderVo> adapter;
    private boolean isRefresh;
    private int page = 1;
    private int orderEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        toolbarHelper.setTitle("订单", false, true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<OrderVo>(R.layout.item_order_list).setLoadMoreEnabled(true).setEmptyViewEnabled(true)
                .setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
                    @Override
                    public void onBindView(ViewHolder holder, final Integer position) {
                        ((OrderItemBinding) holder.getBinding()).btnDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openOrder(adapter.getData().get(position));
                            }
                        });
                    }
                })
                .setOnLoadMoreListener(binding.recyclerView, this).attachToRecyclerView(binding.recyclerView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void openOrder(OrderVo order) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getId());
        if (order.getStatus() == 1) {
            bundle.putString("page_title", "寄出设备");
            bundle.putString("page_name", "ExpressInfoFragment");
        } else {
            bundle.putString("page_title", "订单详情");
            bundle.putString("page_name", "OrderDetailFragment");
        }
        launchActivity(ContainerActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        orderEnd = v.getId() == R.id.rb_order_end ? 1 : 0;
        autoRefresh();
    }

    private void autoRefresh() {
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadOrders();
    }

    private void loadOrders() {
        HttpManager.getApi().orderList(orderEnd, page, adapter.getPageSize())
                .compose(HttpManager.<ResultList<OrderVo>>handleObservable(this))
                .subscribe(new HttpSubscriber<ResultList<OrderVo>>() {
                    @Override
                    protected void onSuccess(ResultList<OrderVo> data) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isRefresh) {
                            adapter.resetLoadMore();
                            adapter.clearData();
                        }
                        adapter.addData(data.getList());
                        adapter.loadMoreComplete(isRefresh, data.getList().size());
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * The tab is only hidden and shown, so it reloads on showing as well as on resuming (after the
     * express form, a repayment or a new order); a hidden tab, e.g. after logout, loads nothing.
     */
    @Override
    protected void onResumed() {
        if (!isHidden()) autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) autoRefresh();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        loadOrders();
    }
}
