package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrotro.baoduoduo.ui.fragment.PublicAccountFragment;

/**
 * Binds the dialog that shows the public account name. Its copy button sends its clicks to the
 * fragment's onClick.
 */
public class DialogCopyPublicAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The copy button has no id entry, but mapBindings still places it at slot 1.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @Nullable
    private PublicAccountFragment fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogCopyPublicAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit 0x2. The 0x3 mask in executeBindings catches it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the fragment variable's id. Any other id returns false.
        if (5 == variableId) {
            setFragment((PublicAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable PublicAccountFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // ORing keeps a pending full rebind (0x2), so the flags read 0x3 when both are set.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's observers that variable 5 changed, before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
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
        PublicAccountFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // Either bit reinstalls the listener. After setFragment the flags are 0x1, after
        // invalidateAll they are 0x2, and 0x1 & 0x3 and 0x2 & 0x3 are both non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                // One listener object is kept and pointed at each new fragment instead of
                // allocating another.
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the listener stays null, which clears the button's click
            // handling.
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private PublicAccountFragment value;

        public OnClickListenerImpl setValue(PublicAccountFragment value) {
            this.value = value;
            // Returns null for a null fragment, so no listener is installed that would forward to
            // null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // This only runs while value is non-null, because setValue returned null otherwise.
            this.value.onClick(arg0);
        }
    }
}
