/*
 * Connects a calculator screen's views to a CalculatorFragment so that taps on its two relative
 * layouts reach the fragment's onClick. The constructor locates six views and then calls
 * invalidateAll, which sets the full-rebind bit and schedules a pass. setCalculatorFragment sets
 * the fragment bit and schedules another pass. executeBindings takes and clears dirtyFlags under
 * the object lock. It then attaches one cached listener that forwards to the fragment, or detaches
 * the listeners when no fragment is set.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.packingui.CalculatorFragment;

public class CalculatorBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivArrow1;
    @NonNull
    public final ImageView ivArrow2;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final TextView tvChooseText;
    @Nullable
    private CalculatorFragment calculatorFragment;
    /**
     * One instance is kept for the binding's lifetime, and each pass only swaps the fragment it
     * forwards to.
     */
    private CalculatorBinding.CalculatorClickListener calculatorClickListener;
    /**
     * Starts all ones so any bit reads as dirty before the constructor calls invalidateAll; bit 0x1
     * is the fragment, bit 0x2 means rebind everything.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_arrow_1, 3);
        sViewsWithIds.put(R.id.tv_choose_text, 4);
        sViewsWithIds.put(R.id.iv_arrow_2, 5);
    }

    public CalculatorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.ivArrow1 = (ImageView) bindings[3];
        this.ivArrow2 = (ImageView) bindings[5];
        this.relativeLayout1 = (RelativeLayout) bindings[1];
        this.relativeLayout1.setTag(null);
        this.relativeLayout2 = (RelativeLayout) bindings[2];
        this.relativeLayout2.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvChooseText = (TextView) bindings[4];
        // invalidateAll comes last so the first pass is scheduled only after every final view
        // field is assigned.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending fragment bit is replaced by the full-rebind
            // bit, which executeBindings tests for as well.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setCalculatorFragment((CalculatorFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed; the next pass then removes the click listeners from both layouts.
     */
    public void setCalculatorFragment(@Nullable CalculatorFragment calculatorFragment) {
        this.calculatorFragment = calculatorFragment;
        synchronized (this) {
            // ORs rather than assigns, so a pending full-rebind bit from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass leaves
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalculatorFragment calculatorFragment = this.calculatorFragment;
        CalculatorBinding.CalculatorClickListener calculatorFragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: just after setCalculatorFragment(f), dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so
        // the listener is created or reused and pointed at f. With a null fragment this block is
        // skipped and the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && calculatorFragment != null) {

            if (calculatorClickListener == null) {
                calculatorClickListener = new CalculatorBinding.CalculatorClickListener();
            }
            calculatorFragmentOnClickAndroidViewViewOnClickListener = calculatorClickListener.setFragment(calculatorFragment);
        }
        // Runs when either bit is set, even with no fragment, so a null local here removes any
        // listener set earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            this.relativeLayout1.setOnClickListener(calculatorFragmentOnClickAndroidViewViewOnClickListener);
            this.relativeLayout2.setOnClickListener(calculatorFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class CalculatorClickListener implements android.view.View.OnClickListener {
        private CalculatorFragment fragment;

        /**
         * Returns itself so the caller can assign in one step; a null fragment yields null,
         * meaning no listener.
         */
        public CalculatorBinding.CalculatorClickListener setFragment(CalculatorFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onClick(view);
        }
    }
}
