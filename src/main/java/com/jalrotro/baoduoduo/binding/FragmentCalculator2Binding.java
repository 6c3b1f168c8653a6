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
import com.jalrotro.baoduoduo.ui.fragment.Calculator2Fragment;

/**
 * Binds the income tax calculator: one input, a button whose click goes to the fragment, and two
 * result lines.
 */
public class FragmentCalculator2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Three views are found by id at slots 2 to 4: et_income in incomeText, tv_tax in
        // taxResult, tv_after_tax in afterTaxResult.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_income, 2);
        sViewsWithIds.put(R.id.tv_tax, 3);
        sViewsWithIds.put(R.id.tv_after_tax, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    public final EditText incomeText;
    @NonNull
    public final TextView taxResult;
    @NonNull
    public final TextView afterTaxResult;
    @Nullable
    private Calculator2Fragment calculator2Fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCalculator2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root, the button and the three id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // Tag-found views get their tag cleared; the id views keep theirs.
        this.mboundView1.setTag(null);
        this.incomeText = (EditText) bindings[2];
        this.taxResult = (TextView) bindings[3];
        this.afterTaxResult = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first bind, which gives the button its listener.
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
        // Variable id 5 goes to setCalculator2Fragment; other ids return false.
        if (5 == variableId) {
            setCalculator2Fragment((Calculator2Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCalculator2Fragment(@Nullable Calculator2Fragment calculator2Fragment) {
        // Written before the flag, so the bind reading the flag also sees this fragment.
        this.calculator2Fragment = calculator2Fragment;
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
        // Read-and-clear under the lock; a set during the bind raises the flags again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Calculator2Fragment calculator2Fragment = this.calculator2Fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, removing the button's click.
            if (calculator2Fragment != null) {
                // A single listener is created lazily and re-pointed on later binds.
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(calculator2Fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private Calculator2Fragment value;

        public OnClickListenerImpl setValue(Calculator2Fragment value) {
            this.value = value;
            // Null in gives null out, so no listener that would throw gets attached.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this instance came from setValue.
            this.value.onClick(arg0);
        }
    }
}
