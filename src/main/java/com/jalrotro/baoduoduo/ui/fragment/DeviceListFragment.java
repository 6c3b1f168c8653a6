/*
 * Lists the user's devices from userCombos in a swipe-to-refresh RecyclerView and lets the user
 * pick one. A refresh reloads the whole list and replaces the adapter data. An item not marked as
 * belonging shows a message dialog, while a belonging item is saved as JSON under select_device
 * and the host activity finishes. isRefresh tells the shared response handler whether to clear the
 * old rows.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.binding.DeviceItemBinding;
import com.jalrotro.baoduoduo.binding.LayoutRefreshListBinding;
import com.jalrotro.baoduoduo.callback.ActionCallback;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.app.AppConfig;
import com.jalrotro.baoduoduo.util.DialogUtil;
import com.jalrotro.baoduoduo.util.ImageLoader;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.util.AppInstallUtils;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.vo.DeviceVo;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

import java.util.List;

/**
 * 设备列表
 */

public class DeviceListFragment extends BaseFragment<LayoutRefreshListBinding> implements SwipeRefreshLayout
        .OnRefreshListener, CommonAdapter.OnLoadMoreListener {

    /**
     * True after a pull or automatic refresh and false after onLoadMore; it is read when a
     * response arrives, so it reflects the latest request.
     */
    private boolean isRefresh;
    private int page = 1;
    private CommonAdapter<DeviceVo> adapter;

    @Override
    protected void initView() {
        setupRecyclerView();
        autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // userCombos answers the whole list at once and takes no page, so no further page is
        // asked for.
        adapter = new CommonAdapter<DeviceVo>(R.layout.item_device_list)
                .setLoadMoreEnabled(false)
                .setRefreshEnabled(true)
                .setOnLoadMoreListener(binding.recyclerView, this)
                .setOnBindViewListener(new CommonAdapter.OnBindViewListener() {
                    @Override
                    public void onBindView(ViewHolder h, Integer pos) {
                        // Each row's binding is cast to the item layout binding before its image
                        // is loaded from the item's getPriceUrl.
                        DeviceItemBinding b = (DeviceItemBinding) h.getBinding();
                        ImageLoader.loadFragmentImage(DeviceListFragment.this, b.ivPhone, R.mipmap.ic_mobile,
                                adapter.getData().get(pos).getPriceUrl());
                    }
                })
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer pos) {
                        // An item that does not belong only shows a one-button dialog that
                        // dismisses itself; the list stays open and nothing is saved.
                        if (!adapter.getData().get(pos).isBelong()) {
                            DialogUtil.showMessageDialog(activity, "您的信用当前无法回购该设备，按时履约将提高下次回购价格", "确定", false, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    DialogUtil.dismiss();
                                }
                            });
                        } else {
                            // The whole DeviceVo is serialized with Gson into the select_device
                            // preference before the activity finishes.
                            PreferenceUtil.putString("select_device", new Gson().toJson(adapter.getData().get(pos)));
                            activity.finish();
                        }
                    }
                })
                .attachToRecyclerView(binding.recyclerView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        // Posting waits until the layout is attached, and setRefreshing(true) on its own does not
        // call the listener, so onRefresh is called directly.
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
        // A refresh starts again from the first page and marks the next response as one that
        // replaces the list.
        page = 1;
        loadDevices();
    }

    private void loadDevices() {
        // Sends the app channel and the installed version code, both as strings.
        HttpManager.getApi()
                .userCombos(AppConfig.getChannel(), String.valueOf(AppInstallUtils.getVersionCode(activity)))
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber(activity) {
                    @Override
                    protected void onSuccess(Object obj) {
                        handleDeviceList((List<DeviceVo>) obj);
                    }

                    protected void handleDeviceList(List<DeviceVo> items) {
                        // The spinner is stopped here and also in onFailure.
                        binding.swipeRefreshLayout.setRefreshing(false);

                        // On a refresh, the load-more state is reset and any old rows are cleared
                        // before the new list is added, so rows are not duplicated.
                        if (isRefresh) {
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0) adapter.clearData();
                        }

                        adapter.addData(items);
                        // Tells the adapter whether this was a refresh and how many items arrived.
                        adapter.loadMoreComplete(isRefresh, items.size());
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On failure the existing rows stay as they were, and only the spinner
                        // stops.
                        super.onFailure(message);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Marks the next response as an append and advances page before loading again; load more
        // is disabled on the adapter.
        isRefresh = false;
        page++;
        loadDevices();
    }
}
