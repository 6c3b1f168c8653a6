package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.library.LibraryConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain adapter of one layout: each item is bound as variable LibraryConstants.ITEM, then handed
 * to the OnBindListener with its position.
 */
public class PureAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final int layoutId;
    /**
     * The list starts empty, so the adapter has no rows before setData.
     */
    private List<T> data = new ArrayList<>();
    private OnBindListener onBindListener;
    private OnItemClickListener onItemClickListener;

    public PureAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public PureAdapter<T> setData(List<T> data) {
        // The given list itself is kept, not copied. Changes made to it later show only after the
        // adapter is notified again.
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public PureAdapter<T> setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
        return this;
    }

    public PureAdapter<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public PureAdapter<T> attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        if (onItemClickListener != null) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. A row being removed reports NO_POSITION,
                    // and that click is dropped.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            };
            holder.itemView.setOnClickListener(click);
            // A clickable child (a Button) takes the touch before the row, so it gets the same click.
            if (holder.itemView instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) holder.itemView;
                // Only direct children are covered; deeper clickable views keep their own
                // handlers.
                for (int i = 0; i < row.getChildCount(); i++) {
                    if (row.getChildAt(i).isClickable()) {
                        row.getChildAt(i).setOnClickListener(click);
                    }
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(LibraryConstants.ITEM, data.get(position));
        // Bound now so the row shows the item before onBind runs.
        holder.getBinding().executePendingBindings();
        if (onBindListener != null) {
            onBindListener.onBind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnBindListener {
        void onBind(ViewHolder holder, Integer position);
    }

    public interface OnItemClickListener {
        void onItemClick(Integer position);
    }
}
