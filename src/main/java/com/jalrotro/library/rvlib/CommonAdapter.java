package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.library.LibraryConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that binds each item as variable LibraryConstants.ITEM of its row's binding, then
 * hands the row to the OnBindViewListener. With load more enabled a loading footer follows the
 * items while another page may come; scrolling to it asks the OnLoadMoreListener for the next
 * page, and a page shorter than getPageSize() ends paging. With the empty view enabled, a load
 * that ends paging with no items shows layout_no_data.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Both types sit at the bottom of the int range so they stay apart from item types. A
     * LayoutFactory must never return either value, or its rows would get the loading or no-data
     * layout.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;

    private int layoutId;
    private int pageSize = 10;
    private final List<T> data = new ArrayList<>();
    private boolean loadMoreEnabled;
    private boolean emptyViewEnabled;
    /**
     * False once a page shorter than pageSize has come.
     */
    private boolean hasMore = true;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;
    private OnBindViewListener onBindViewListener;
    private OnItemClickListener onItemClickListener;
    private LayoutFactory layoutFactory;

    public CommonAdapter() {
    }

    public CommonAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public CommonAdapter<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public CommonAdapter<T> setEmptyViewEnabled(boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
        return this;
    }

    /**
     * The caller's SwipeRefreshLayout does the refreshing; nothing here depends on it.
     */
    public CommonAdapter<T> setRefreshEnabled(boolean refreshEnabled) {
        return this;
    }

    public CommonAdapter<T> setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The footer is the last row, so a list that cannot scroll further shows it.
                if (isFooterShown() && !loadingMore && !view.canScrollVertically(1)) {
                    // This is set before the listener runs, so further onScrolled events while the
                    // page loads do not ask for it again. Only loadMoreComplete or resetLoadMore
                    // clears it.
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        return this;
    }

    public CommonAdapter<T> setOnBindViewListener(OnBindViewListener onBindViewListener) {
        this.onBindViewListener = onBindViewListener;
        return this;
    }

    public CommonAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public CommonAdapter<T> setLayoutFactory(LayoutFactory layoutFactory) {
        this.layoutFactory = layoutFactory;
        return this;
    }

    public CommonAdapter<T> attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * attachToRecyclerView for a chain begun with new CommonAdapter<>(), whose item type comes
     * only from the field the result is assigned to.
     */
    @SuppressWarnings("rawtypes")
    public CommonAdapter attachTo(RecyclerView recyclerView) {
        return attachToRecyclerView(recyclerView);
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> items) {
        data.addAll(items);
        // The row count depends on data, so the footer and empty rows change with it too; hence a
        // full refresh.
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void resetLoadMore() {
        hasMore = true;
        loadingMore = false;
        // This reopens paging, e.g. before a refresh. Until loadMoreComplete comes, an empty list
        // shows no no-data row.
        notifyDataSetChanged();
    }

    /**
     * Ends the load that brought count items (a refresh or the next page); fewer than a page means
     * no page follows.
     */
    public void loadMoreComplete(boolean isRefresh, int count) {
        loadingMore = false;
        // With pageSize 10, a load of 7 ends paging and drops the footer. A load of exactly 10
        // keeps the footer, so one more request may bring 0 items. A count of 0 on an empty list
        // shows the no-data row when that is enabled.
        hasMore = count >= pageSize;
        notifyDataSetChanged();
    }

    private boolean isFooterShown() {
        // There is no footer on an empty list, so an empty list never triggers onLoadMore.
        return loadMoreEnabled && hasMore && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            // The no-data row shows only after a load ended paging. Before the first load
            // completes, an empty list has no rows at all.
            return emptyViewEnabled && !hasMore ? 1 : 0;
        }
        return data.size() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) {
            return TYPE_EMPTY;
        }
        // This position exists only while the footer is shown; otherwise the last index is
        // data.size() - 1.
        if (position == data.size()) {
            return TYPE_FOOTER;
        }
        // Without a factory every item row is type 0.
        return layoutFactory == null ? 0 : layoutFactory.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_FOOTER) {
            layout = R.layout.default_loading;
        } else if (viewType == TYPE_EMPTY) {
            layout = R.layout.layout_no_data;
        } else {
            // Without a factory every item uses layoutId. The no-argument constructor leaves it 0,
            // so that form needs setLayoutFactory.
            layout = layoutFactory == null ? layoutId : layoutFactory.getLayoutId(viewType);
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        if (onItemClickListener != null && viewType != TYPE_FOOTER && viewType != TYPE_EMPTY) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or the list is
                    // relaid out, and such a click is dropped. It is read at click time, so
                    // inserts after binding are accounted for.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer and no-data rows have no item to bind.
        if (data.isEmpty() || position == data.size()) {
            return;
        }
        holder.getBinding().setVariable(LibraryConstants.ITEM, data.get(position));
        // Bound now so the row shows the item before the listener adjusts its views.
        holder.getBinding().executePendingBindings();
        if (onBindViewListener != null) {
            onBindViewListener.onBindView(holder, position);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnBindViewListener {
        void onBindView(ViewHolder holder, Integer position);
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }

    public interface LayoutFactory {
        int getLayoutId(int viewType);

        int getItemViewType(int position);
    }
}
