package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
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
import com.jalrotro.baoduoduo.ui.fragment.info.BindBankCardFragment;

/**
 * Binds the card-binding form: card number with the bank found for it, reserved phone and SMS
 * code. The get-code label and the bind button send their clicks to the fragment.
 */
public class FragmentBindBankCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only these four views get an id slot, 3 to 6. The rest are reached by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_card_no, 3);
        sViewsWithIds.put(R.id.tv_bank_name, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_sms_code, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvGetSms;
    @NonNull
    private final Button mboundView2;
    @NonNull
    public final EditText etCardNo;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSmsCode;
    @Nullable
    private BindBankCardFragment fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBindBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root, the get-code label, the bind button, then the four views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetSms = (TextView) bindings[1];
        // Tag-found views get their binding tag cleared. The four id-found views below keep
        // theirs.
        this.tvGetSms.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.etCardNo = (EditText) bindings[3];
        this.tvBankName = (TextView) bindings[4];
        this.etPhone = (EditText) bindings[5];
        this.etSmsCode = (EditText) bindings[6];
        setRootTag(root);
        // Schedules the first bind, which attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, folding a pending 0x1 into the full rebind.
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
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setFragment((BindBankCardFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BindBankCardFragment fragment) {
        // The field is written before the flag is raised, so a bind that sees the flag reads the
        // new fragment.
        this.fragment = fragment;
        synchronized (this) {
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
        // Read-and-clear under the lock; a set during the bind raises the flags for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindBankCardFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, which removes both clicks.
            if (fragment != null) {
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views share one listener, which hands the clicked view to the fragment's
            // onClick.
            this.tvGetSms.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BindBankCardFragment value;

        public OnClickListenerImpl setValue(BindBankCardFragment value) {
            this.value = value;
            // Null in gives null out, so the views get no listener instead of one that throws.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this instance was attached through setValue.
            this.value.onClick(arg0);
        }
    }
}
