package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.order.SubmitOrderFragment;
import com.jalrotro.baoduoduo.vo.SubmitVo;

/**
 * Binds the submit-order page to a SubmitVo: device, amounts, term and repayment card. The device
 * row and the apply button send their clicks to the fragment.
 */
public class FragmentSubmitOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No included layouts and no views found by id. All eight views come from binding tags, in
        // slots 0 to 7.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final Button mboundView7;
    @Nullable
    private SubmitVo submitVo;
    @Nullable
    private SubmitOrderFragment fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 is the submitVo, 0x2 the fragment, 0x4 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSubmitOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // 0x4 is the full-rebind bit. It matches both the 0x5 and 0x6 masks below, so the first
        // pass sets the texts and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Variable id 1 is the submitVo and 5 is the fragment. Any other id returns false.
        if (1 == variableId) {
            setSubmitVo((SubmitVo) variable);
        }
        else if (5 == variableId) {
            setFragment((SubmitOrderFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubmitVo(@Nullable SubmitVo submitVo) {
        this.submitVo = submitVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only 0x1 is set, so the next pass refreshes the texts and leaves the listeners alone.
        super.requestRebind();
    }

    public void setFragment(@Nullable SubmitOrderFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Only 0x2 is set, so the next pass rewires the listeners without touching the texts.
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
        SubmitVo submitVo = this.submitVo;
        String submitVoEquipmentName = null;
        String submitVoPerPayMoney = null;
        String submitVoPenaltyAmount = null;
        String submitVoLendAmount = null;
        String submitVoPerformanceDay = null;
        String submitVoUserCardName = null;
        String submitVoUserCardCode = null;

        // 0x5 is the vo bit plus the full-rebind bit. The getters are read once per pass and the
        // vo is not observed. A change inside it shows only after setSubmitVo or invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            if (submitVo != null) {
                submitVoEquipmentName = submitVo.getEquipmentName();
                submitVoPerPayMoney = submitVo.getPerPayMoney();
                submitVoPenaltyAmount = submitVo.getPenaltyAmount();
                submitVoLendAmount = submitVo.getLendAmount();
                submitVoPerformanceDay = submitVo.getPerformanceDay();
                submitVoUserCardName = submitVo.getUserCardName();
                submitVoUserCardCode = submitVo.getUserCardCode();
            }
        }
        SubmitOrderFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
            if (fragment != null) {
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        // Before the vo arrives only the labels show; the value texts stay empty.
        if ((dirtyFlags & 0x5L) != 0 && submitVo != null) {
            TextViewBindingAdapter.setText(this.mboundView1, submitVoEquipmentName);
            // Each amount is the vo's string with the yuan resource appended, e.g. "300" followed
            // by that string. A null getter result is concatenated as the text "null".
            TextViewBindingAdapter.setText(this.mboundView2, (submitVoPerPayMoney) + (mboundView2.getResources().getString(R.string.yuan)));
            TextViewBindingAdapter.setText(this.mboundView3, (submitVoPenaltyAmount) + (mboundView3.getResources().getString(R.string.yuan)));
            TextViewBindingAdapter.setText(this.mboundView4, (submitVoLendAmount) + (mboundView4.getResources().getString(R.string.yuan)));
            // The term is shown in days: "30" becomes "30天".
            TextViewBindingAdapter.setText(this.mboundView5, (submitVoPerformanceDay) + ("天"));
            // The card name and code are joined by one space: "Card" and "1234" show as "Card
            // 1234".
            TextViewBindingAdapter.setText(this.mboundView6, (submitVoUserCardName) + (" ") + (submitVoUserCardCode));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            // The device row and the apply button share one listener, so the fragment tells them
            // apart by the view.
            this.mboundView7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private SubmitOrderFragment value;

        public OnClickListenerImpl setValue(SubmitOrderFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
