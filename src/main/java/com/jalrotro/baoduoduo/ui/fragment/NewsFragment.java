package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.FragmentNewsBinding;
import com.jalrotro.baoduoduo.binding.ToolbarBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import java.util.List;

/**
 * "News" tab: the user's messages as a paged list with time and title. Pull-to-refresh reloads
 * page 1, load-more appends the next page, and a tap opens the item's details.
 */
public class NewsFragment extends BaseFragment<FragmentNewsBinding> implements
        SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {

    private CommonAdapter<MessageVo> adapter;
    private boolean isRefresh;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected ToolbarBinding getToolbarBinding() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        toolbarHelper.setTitle("资讯", false, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<MessageVo>(R.layout.item_news).setLoadMoreEnabled(true).setEmptyViewEnabled(true)
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        MessageVo message = adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("page_title", "资讯详情");
                        bundle.putString("page_name", "NewsDetailsFragment");
                        bundle.putString("content", message.getContent());
                        bundle.putString("time", message.getCreateTime());
                        bundle.putString("tvtitle", message.getTitle());
                        launchActivity(ContainerActivity.class, bundle);
                    }
                })
                .setOnLoadMoreListener(binding.recyclerView, this).attachToRecyclerView(binding.recyclerView);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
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
        loadNews();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        page++;
        loadNews();
    }

    private void loadNews() {
        HttpManager.getApi().getUserMessages(page, adapter.getPageSize())
                .compose(HttpManager.<List<MessageVo>>handleObservable(this))
                .subscribe(new HttpSubscriber<List<MessageVo>>() {
                    @Override
                    protected void onSuccess(List<MessageVo> data) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isRefresh) {
                            adapter.resetLoadMore();
                            adapter.clearData();
                        }
                        adapter.addData(data);
                        adapter.loadMoreComplete(isRefresh, data.size());
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
