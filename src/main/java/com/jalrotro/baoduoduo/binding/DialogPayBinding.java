package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;

/**
 * Binds the pay-password dialog: the entered-digits text, the forgot-password text and the
 * included keyboard (layout_input_keyboard); there are no variables.
 */
public class DialogPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots in all: root 0, tv_pwd 1, tv_forget_pwd 2, and the keyboard's
        // binding 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under slot 0, the root, and its binding goes into slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_input_keyboard"}, new int[]{3}, new int[]{R.layout.layout_input_keyboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pwd, 1);
        sViewsWithIds.put(R.id.tv_forget_pwd, 2);
    }

    @Nullable
    public final KeysDialogBinding keyboard;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvPwd;
    /**
     * Flag bits: 0x1 a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.keyboard = (KeysDialogBinding) bindings[3];
        // Registers the keyboard as contained, so its rebind requests are passed up to this
        // binding.
        setContainedBinding(this.keyboard);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvForgetPwd = (TextView) bindings[2];
        this.tvPwd = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The keyboard is invalidated as well. It must therefore be assigned before the
        // constructor calls invalidateAll, or this line throws.
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the keyboard counts as pending here.
        if (keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        // Runs the keyboard's pending bindings as part of this pass.
        executeBindingsOn(keyboard);
    }
}
