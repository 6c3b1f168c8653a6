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
import com.jalrotro.baoduoduo.ui.fragment.Calculator1Fragment;

/**
 * Binds the repayment calculator: three inputs, a button whose click goes to the fragment, and
 * three result lines.
 */
public class FragmentCalculator1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Six views are found by id at slots 2 to 7. Field names differ from ids: et_period lands
        // in periodText, et_rate in rateText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_period, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.et_rate, 4);
        sViewsWithIds.put(R.id.tv_principal, 5);
        sViewsWithIds.put(R.id.tv_interest_result, 6);
        sViewsWithIds.put(R.id.tv_total, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    public final EditText periodText;
    @NonNull
    public final EditText amountText;
    @NonNull
    public final EditText rateText;
    @NonNull
    public final TextView principalResult;
    @NonNull
    public final TextView interestResult;
    @NonNull
    public final TextView totalResult;
    @Nullable
    private Calculator1Fragment calculator1Fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCalculator1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root, the button, then the six id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // Only the root and the button are tag-found and get their tags cleared. The id views keep
        // theirs.
        this.mboundView1.setTag(null);
        this.periodText = (EditText) bindings[2];
        this.amountText = (EditText) bindings[3];
        this.rateText = (EditText) bindings[4];
        this.principalResult = (TextView) bindings[5];
        this.interestResult = (TextView) bindings[6];
        this.totalResult = (TextView) bindings[7];
        setRootTag(root);
        // Schedules the first bind, which attaches the button's listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: a pending 0x1 becomes the full rebind.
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
        // Variable id 5 goes to setCalculator1Fragment; any other id returns false.
        if (5 == variableId) {
            setCalculator1Fragment((Calculator1Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCalculator1Fragment(@Nullable Calculator1Fragment calculator1Fragment) {
        // The field is written before the flag, so the bind that sees the flag sees this fragment.
        this.calculator1Fragment = calculator1Fragment;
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
        // Flags are taken and cleared under the lock; a set during the bind triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator1Fragment calculator1Fragment = this.calculator1Fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is a new fragment or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, removing the button's click.
            if (calculator1Fragment != null) {
                // One listener is created lazily and reused across binds.
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(calculator1Fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private Calculator1Fragment value;

        public OnClickListenerImpl setValue(Calculator1Fragment value) {
            this.value = value;
            // A null value yields null so the button ends up with no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener was handed out by setValue.
            this.value.onClick(arg0);
        }
    }
}
