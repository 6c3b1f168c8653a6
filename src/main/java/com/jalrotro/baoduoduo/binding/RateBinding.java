/*
 * Keeps typed references to four RelativeLayout rows and the root of one inflated layout, and
 * sends clicks on every row to the RateFragment set on it. setFragment and invalidateAll record
 * dirty bits and request a rebind. executeBindings clears the bits and, when bit 1 or 2 was set,
 * points all four rows at one reusable ClickHandler, or at null.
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

import com.jalrotro.baoduoduo.packingui.RateFragment;

public class RateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout rlItem1;
    @NonNull
    public final RelativeLayout rlItem2;
    @NonNull
    public final RelativeLayout rlItem3;
    @NonNull
    public final RelativeLayout rlItem4;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;
    @Nullable
    private RateFragment fragment;
    private ClickHandler clickHandler;

    public RateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Size 5 covers slots 0 to 4: the root and the four rows.
        Object[] views = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rlItem1 = (RelativeLayout) views[1];
        this.rlItem1.setTag(null);
        this.rlItem2 = (RelativeLayout) views[2];
        this.rlItem2.setTag(null);
        this.rlItem3 = (RelativeLayout) views[3];
        this.rlItem3.setTag(null);
        this.rlItem4 = (RelativeLayout) views[4];
        this.rlItem4.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flags to the full-rebind value, so the first pass wires the rows even if
        // no fragment has been set yet. In that case the rows get null listeners.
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
            // Returns true while any dirty bit is still waiting for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        if (5 == variableId) {
            // Accepts only variable id 5. Other ids return false to report that they were not
            // consumed.
            this.setFragment((RateFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setFragment(@Nullable RateFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        // The dirty bit is set before the rebind request, so the scheduled pass sees it.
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
        RateFragment rateFragment = this.fragment;
        RateBinding.ClickHandler FragmentClickHandler = null;
        // A handler is created only when a dirty bit is set and the fragment is non-null. A
        // cleared fragment leaves FragmentClickHandler null.
        if ((dirtyFlags & 3L) != 0L && rateFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new RateBinding.ClickHandler();
            }

            FragmentClickHandler = this.clickHandler.attachFragment(rateFragment);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // All four rows share one handler instance, so the fragment receives the row view and
            // must tell the rows apart by it.
            this.rlItem1.setOnClickListener(FragmentClickHandler);
            this.rlItem2.setOnClickListener(FragmentClickHandler);
            this.rlItem3.setOnClickListener(FragmentClickHandler);
            this.rlItem4.setOnClickListener(FragmentClickHandler);
        }

    }

    public static class ClickHandler implements View.OnClickListener {
        private RateFragment fragment;

        public RateBinding.ClickHandler attachFragment(RateFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Throws if called before a fragment was attached. executeBindings installs this
            // handler only after attaching a non-null fragment.
            this.fragment.onClick(view);
        }
    }
}
