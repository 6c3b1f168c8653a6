package com.jalrotro.library.rvlib;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Holds one row and the data binding of its layout.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public ViewHolder(ViewDataBinding binding) {
        // The layout's root becomes itemView, so the row is exactly the inflated layout.
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
