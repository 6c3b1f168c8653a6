package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;

/**
 * Binds the payment-method dialog: two checkable methods (card, Alipay) and the confirm button;
 * every view is found by id, and there are no variables.
 */
public class DialogPayListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rb_card takes slot 1, rb_alipay slot 2 and btn_confirm slot 3. The constructor's casts
        // rely on these numbers.
        sViewsWithIds.put(R.id.rb_card, 1);
        sViewsWithIds.put(R.id.rb_alipay, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RadioButton rbCard;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Flag bits: 0x1 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: the root at 0 and the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are filled by slot, not in declaration order, so btnConfirm takes slot 3.
        this.btnConfirm = (TextView) bindings[3];
        this.rbAlipay = (RadioButton) bindings[2];
        this.rbCard = (RadioButton) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, replacing the all-set start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is accepted and true is returned; no variable is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
