package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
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
import com.jalrotro.baoduoduo.ui.fragment.SetPayPwdFragment;

/**
 * Binds the pay password page: the title, six dots and the included keypad panel. A click on the
 * dots row goes to the fragment, which brings the panel back.
 */
public class FragmentSetPayPwdBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: root 0, the dots row at 1 (it carries a click binding), the keypad include at
        // 2, the title at 3, and the six dots at 4 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[]{"layout_input_keyboard"}
                , new int[]{2}
                , new int[]{R.layout.layout_input_keyboard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_pwd1, 4);
        sViewsWithIds.put(R.id.iv_pwd2, 5);
        sViewsWithIds.put(R.id.iv_pwd3, 6);
        sViewsWithIds.put(R.id.iv_pwd4, 7);
        sViewsWithIds.put(R.id.iv_pwd5, 8);
        // The dots map in order, so ivPwd1 is slot 4 and ivPwd6 is slot 9. The total of 10 passed
        // to mapBindings depends on this.
        sViewsWithIds.put(R.id.iv_pwd6, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The layout_input_keyboard include binds through KeysDialogBinding.
     */
    @Nullable
    public final KeysDialogBinding includePanel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivPwd1;
    @NonNull
    public final ImageView ivPwd2;
    @NonNull
    public final ImageView ivPwd3;
    @NonNull
    public final ImageView ivPwd4;
    @NonNull
    public final ImageView ivPwd5;
    @NonNull
    public final ImageView ivPwd6;
    @Nullable
    private SetPayPwdFragment fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSetPayPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.includePanel = (KeysDialogBinding) bindings[2];
        // Registering the keypad as contained lets its rebinds follow this binding's.
        setContainedBinding(this.includePanel);
        this.tvTitle = (TextView) bindings[3];
        this.ivPwd1 = (ImageView) bindings[4];
        this.ivPwd2 = (ImageView) bindings[5];
        this.ivPwd3 = (ImageView) bindings[6];
        this.ivPwd4 = (ImageView) bindings[7];
        this.ivPwd5 = (ImageView) bindings[8];
        this.ivPwd6 = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. The keypad panel is invalidated with it.
            mDirtyFlags = 0x2L;
        }
        includePanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the keypad panel counts as pending here.
        if (includePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the "fragment" variable id, the same one setFragment notifies. Other ids return
        // false.
        if (5 == variableId) {
            setFragment((SetPayPwdFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable SetPayPwdFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses, so the change is picked up
            // on this pass or the next.
            mDirtyFlags |= 0x1L;
        }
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
        SetPayPwdFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is the fragment bit or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, so the dots row loses its listener.
            if (fragment != null) {
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the dots row gets a listener. The six dot images have none here.
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // The keypad panel's bindings run after this layout's.
        executeBindingsOn(includePanel);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private SetPayPwdFragment value;

        public OnClickListenerImpl setValue(SetPayPwdFragment value) {
            this.value = value;
            // Null in gives null out, so no listener is installed that would call into a null
            // fragment.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
