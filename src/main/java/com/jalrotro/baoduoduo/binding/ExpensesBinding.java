/*
 * Connects an expenses screen's button to an ExpensesFragment and exposes the other views for the
 * fragment to use directly. The constructor maps seven views and calls invalidateAll, which sets
 * the full-rebind bit. setExpensesFragment ORs in the fragment bit. executeBindings snapshots and
 * clears the flags under the lock and then sets one cached listener on the button, or null if no
 * fragment is present. The time text, choose text, unit text, income field and tag flow layout are
 * located by id only.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.packingui.ExpensesFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExpensesBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids fill slots 2 to 6 of the bindings array; slots 0 and 1 are the root and the button,
     * found through their cleared tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button button;
    @NonNull
    public final EditText incomeEditText;
    @NonNull
    public final TagFlowLayout tagFlowLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvChooseText;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView yuanText;
    @Nullable
    private ExpensesFragment expensesFragment;
    /**
     * Kept across passes once created; each pass that has a fragment only repoints it.
     */
    private ExpensesBinding.ExpensesClickListener expensesClickListener;
    /**
     * All bits set until invalidateAll; 0x1 is the fragment, 0x2 a full rebind.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_choose_text, 3);
        sViewsWithIds.put(R.id.yuan1, 4);
        sViewsWithIds.put(R.id.et_income1, 5);
        sViewsWithIds.put(R.id.flow_layout, 6);
    }

    public ExpensesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Seven slots: the root (0), the button (1), and the five id-mapped views (2 to 6).
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.incomeEditText = (EditText) bindings[5];
        this.tagFlowLayout = (TagFlowLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvChooseText = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[2];
        this.yuanText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, dropping any pending fragment bit; executeBindings's 0x3 mask still covers it.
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
            setExpensesFragment((ExpensesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExpensesFragment(@Nullable ExpensesFragment expensesFragment) {
        // A null fragment is accepted; the next pass then removes the button's listener.
        this.expensesFragment = expensesFragment;
        synchronized (this) {
            // Combined with OR so a pending full-rebind bit is not lost.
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
        // The pass works on a local copy, and the field is zeroed at once so later changes
        // schedule their own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpensesFragment expensesFragment = this.expensesFragment;
        ExpensesBinding.ExpensesClickListener expensesFragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2; with a fragment already set, 0x2 &
        // 0x3 is nonzero and the listener is created and aimed at it. Without one, this block is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0 && expensesFragment != null) {

            if (expensesClickListener == null) {
                expensesClickListener = new ExpensesBinding.ExpensesClickListener();
            }
            expensesFragmentOnClickAndroidViewViewOnClickListener = expensesClickListener.setFragment(expensesFragment);
        }
        // Reached for either bit, so when no fragment is set the button gets a null listener in
        // place of any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setOnClickListener(expensesFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class ExpensesClickListener implements android.view.View.OnClickListener {
        private ExpensesFragment fragment;

        public ExpensesBinding.ExpensesClickListener setFragment(ExpensesFragment fragment) {
            this.fragment = fragment;
            // Returns null for a null fragment, which callers treat as having no listener.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The clicked view is forwarded unchanged to the fragment.
            this.fragment.onClick(view);
        }
    }
}
