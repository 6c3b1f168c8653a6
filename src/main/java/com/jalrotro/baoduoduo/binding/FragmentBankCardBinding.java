package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.vo.RealNameInfoVo;

/**
 * Binds the bound-card page to the card name and number of a RealNameInfoVo.
 */
public class FragmentBankCardBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; all three are reached by binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private RealNameInfoVo userInfo;
    /**
     * Flag bits: 0x1 is the userInfo, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root and the two text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind so both texts are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with the full-rebind bit.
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
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setUserInfo((RealNameInfoVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the reference is stored. onFieldChange observes nothing, so later changes inside the
     * same object show only after another setUserInfo or invalidateAll.
     */
    public void setUserInfo(@Nullable RealNameInfoVo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Read-and-clear under the lock. A setter running during the bind raises the flags for
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealNameInfoVo userInfo = this.userInfo;
        String userInfoCardName = null;
        String userInfoCardCode = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null userInfo leaves both strings null, so both views are blanked.
            if (userInfo != null) {
                userInfoCardName = userInfo.getCardName();
                userInfoCardCode = userInfo.getCardCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 shows the card name and mboundView2 the card code.
            TextViewBindingAdapter.setText(this.mboundView1, userInfoCardName);
            TextViewBindingAdapter.setText(this.mboundView2, userInfoCardCode);
        }
    }
}
