/*
 * Binds an income entry layout to an IncomeFragment. The confirm button's clicks reach the
 * fragment's onClick through one reusable listener. The constructor maps seven views: the root and
 * confirm button by binding tag, and the time, choose and yuan texts, the income input and a
 * TagFlowLayout by resource id. setIncomeFragment stores the fragment, sets dirty bit 1 and
 * requests a rebind. executeBindings clears the bits under the lock and reattaches the listener
 * when any bit was set.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.packingui.IncomeFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IncomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Five id-found views fill slots 2 to 6: time text, choose text, yuan text, income input
        // and flow layout.
        viewsWithIds.put(R.id.tv_time, 2);
        viewsWithIds.put(R.id.tv_choose_text, 3);
        viewsWithIds.put(R.id.yuan1, 4);
        viewsWithIds.put(R.id.et_income1, 5);
        viewsWithIds.put(R.id.flow_layout, 6);
    }

    @NonNull
    public final TextView chooseText;
    @NonNull
    public final Button confirmButton;
    private IncomeClickListener clickListener;
    @NonNull
    public final EditText incomeInput;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final TagFlowLayout flowLayout;
    @Nullable
    private IncomeFragment incomeFragment;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView yuanText;

    /**
     * Click bridge holding the current fragment; executeBindings reuses one instance and retargets
     * it.
     */
    public static class IncomeClickListener implements View.OnClickListener {
        private IncomeFragment value;

        /**
         * Returns null for a null fragment, so the confirm button's handler is cleared rather than
         * pointed at nothing.
         */
        public IncomeClickListener withFragment(IncomeFragment param) {
            this.value = param;
            return param == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment.
            this.value.onClick(arg0);
        }
    }

    public IncomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the tagged root and confirm button have their tags cleared, and the five
        // id-found views keep theirs.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.confirmButton = (Button) bindings[1];
        this.confirmButton.setTag(null);
        this.incomeInput = (EditText) bindings[5];
        this.flowLayout = (TagFlowLayout) bindings[6];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.chooseText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[2];
        this.yuanText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; together with the setter's bit 1 it forms mask 3,
            // which executeBindings tests.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5, the fragment, is accepted; any other id returns false.
        if (5 == variableId) {
            setIncomeFragment((IncomeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIncomeFragment(@Nullable IncomeFragment incomeFragment) {
        this.incomeFragment = incomeFragment;
        synchronized (this) {
            // 1&3=1, so the next pass reattaches the listener for the new fragment.
            this.dirtyFlags |= 1;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running during binding sets a fresh
            // bit and requests another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        IncomeClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        IncomeFragment incomeFragment = this.incomeFragment;
        // Either bit passes mask 3; with a null fragment the listener stays null.
        if ((dirtyFlags & 3) != 0 && incomeFragment != null) {
            // One listener instance is reused across rebinds
            if (this.clickListener == null) {
                IncomeClickListener incomeClickListener = new IncomeClickListener();
                this.clickListener = incomeClickListener;
                fragmentOnClickAndroidViewViewOnClickListener = incomeClickListener;
            } else {
                fragmentOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(incomeFragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // A null listener here removes the confirm button's click handler.
            this.confirmButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
}
