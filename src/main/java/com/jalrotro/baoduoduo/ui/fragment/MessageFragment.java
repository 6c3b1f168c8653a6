/*
 * Shows the user's messages as a paged list with pull-to-refresh and opens a detail screen when a
 * row is tapped. The first load is posted to the swipe layout so the spinner and the request run
 * on the UI thread after initView returns. onRefresh resets to page 1 and onLoadMore moves to the
 * next page. Both go through loadMessages, whose handlers read the shared page and isRefresh
 * fields when the response arrives to decide whether to replace or append rows. onResumed also
 * triggers a full refresh.
 */
package com.jalrotro.baoduoduo.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.base.BaseFragment;
import com.jalrotro.baoduoduo.binding.LayoutRefreshListBinding;
import com.jalrotro.baoduoduo.http.HttpManager;
import com.jalrotro.baoduoduo.http.HttpSubscriber;
import com.jalrotro.baoduoduo.ui.activity.ContainerActivity;
import com.jalrotro.baoduoduo.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import java.util.List;

public class MessageFragment extends BaseFragment<LayoutRefreshListBinding> implements
        SwipeRefreshLayout.OnRefreshListener, CommonAdapter.OnLoadMoreListener {

    /**
     * Holds the loaded rows and also supplies the page size and the load-more state that the
     * handlers update.
     */
    private CommonAdapter<MessageVo> adapter;
    /**
     * True when the request in flight came from onRefresh and false when it came from onLoadMore;
     * the response handlers read it to choose between replacing and appending rows.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent to the server; for example, a refresh followed by two load-mores
     * leaves it at 3.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView() {
        setupRecyclerView();
        autoRefresh();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built with load-more and an empty view enabled, then attached to the
        // RecyclerView that the load-more listener watches.
        adapter = new CommonAdapter<MessageVo>(R.layout.item_message).setLoadMoreEnabled(true).setEmptyViewEnabled(true)
                .setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Integer position) {
                        //进入消息详情界面
                        Bundle bundle = new Bundle();
                        // position indexes the adapter's current data list, so the id comes from
                        // the tapped row.
                        String id = adapter.getData().get(position).getId();
                        bundle.putString("page_title", "消息详情");
                        bundle.putString("id", id);
                        // Uses the same page_title and page_name bundle keys that the other
                        // fragments here pass to ContainerActivity.
                        bundle.putString("page_name", "MessageDetailFragment");
                        launchActivity(ContainerActivity.class, bundle);
                    }
                })
                .setOnLoadMoreListener(binding.recyclerView, this).attachToRecyclerView(binding.recyclerView);
        // A pull gesture now calls onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefreshLayout.setRefreshing(true);
                // SwipeRefreshLayout does not call its listener when setRefreshing(true) is set
                // from code, so onRefresh is called directly.
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadMessages();
    }

    private void loadMessages() {
        // page is read when the request is built, and isRefresh is read again when the response
        // arrives.
        HttpManager.getApi().getUserMessages(page, adapter.getPageSize()).
                compose(HttpManager.<List<MessageVo>>handleObservable(this))
                .subscribe(new HttpSubscriber<List<MessageVo>>() {
                    @Override
                    protected void onSuccess(List<MessageVo> data) {
                        handleMessages(data);
                    }

                    @Override
                    protected void onFailure(String message) {
                        super.onFailure(message);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A failed load-more is asked for again on the next scroll to the end.
                        if (!isRefresh) {
                            // Undoes the increment from onLoadMore; if loading page 3 fails, page
                            // goes back to 2, so the next load-more asks for 3 again.
                            page--;
                            adapter.resetLoadMore();
                        }
                    }

                    protected void handleMessages(List<MessageVo> data) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (isRefresh) {
                            // On refresh, the load-more state is reset and old rows are cleared
                            // before page 1 is added, so the list shows only fresh data.
                            adapter.resetLoadMore();
                            if (adapter.getData().size() != 0) {
                                adapter.clearData();
                            }
                        }
                        adapter.addData(data);
                        // Passes the refresh flag and the number of rows received so the adapter
                        // can update its load-more state.
                        adapter.loadMoreComplete(isRefresh, data.size());
                    }
                });
    }

    @Override
    protected void onResumed() {
        // Reloads from page 1, replacing the rows, so pages already shown are not appended again.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Marks this response to be appended rather than to replace the list.
        isRefresh = false;
        // page is raised before the request and rolled back if the request fails.
        page++;
        loadMessages();
    }
}
