/*
 * Keeps references to a root layout and two clickable rows, and forwards clicks on both rows to a
 * ReserveFragment. setFragment and invalidateAll set dirty bits 1 and 2 and request a rebind.
 * executeBindings clears the bits and, when either was set, installs one shared ClickHandler or a
 * null listener.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrotro.baoduoduo.packingui.ReserveFragment;

public class ReserveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id lookups: all three views are located by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlFirst;
    @NonNull
    public final RelativeLayout rlSecond;
    private long mDirtyFlags = -1;
    @Nullable
    private ReserveFragment fragment;
    private ReserveBinding.ClickHandler clickHandler;

    public ReserveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0 and the two rows at 1 and 2.
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.rlFirst = (RelativeLayout) views[1];
        this.rlFirst.setTag(null);
        this.rlSecond = (RelativeLayout) views[2];
        this.rlSecond.setTag(null);
        setRootTag(view);
        // Leaves dirty bit 2 set, so the first pass runs the listener branch.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Becomes false only after executeBindings zeroes the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        // Any id other than 5 returns false without touching the fragment.
        if (5 == variableId) {
            this.setFragment((ReserveFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setFragment(@Nullable ReserveFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Synchronized because executeBindings reads and zeroes the flags under the same lock.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // mask 3: fragment changed or full rebind requested
        ReserveFragment reserveFragment = this.fragment;
        ReserveBinding.ClickHandler FragmentClickHandler = null;
        // A non-null fragment is required. Otherwise FragmentClickHandler stays null, and both
        // rows lose any earlier listener.
        if ((dirtyFlags & 3L) != 0L && reserveFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ReserveBinding.ClickHandler();
            }

            // attachFragment returns the handler itself here, because the fragment was just
            // checked to be non-null.
            FragmentClickHandler = this.clickHandler.attachFragment(reserveFragment);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.rlFirst.setOnClickListener(FragmentClickHandler);
            this.rlSecond.setOnClickListener(FragmentClickHandler);
        }

    }

    public static class ClickHandler implements View.OnClickListener {
        private ReserveFragment fragment;

        public ReserveBinding.ClickHandler attachFragment(ReserveFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The row view is passed on unchanged, so the fragment can tell rlFirst from rlSecond.
            this.fragment.onClick(view);
        }
    }
}
