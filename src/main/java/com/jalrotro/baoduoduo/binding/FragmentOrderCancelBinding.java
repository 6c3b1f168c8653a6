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
import com.jalrotro.baoduoduo.ui.fragment.order.OrderCancelFragment;
import com.jalrotro.baoduoduo.vo.CancelOrderVo;

/**
 * Binds the pay-off page with its included toolbar: the amounts due come from a CancelOrderVo
 * and the confirm button sends its click to the fragment.
 */
public class FragmentOrderCancelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, the three amount texts at 1 to 3, the confirm button at 4, the
        // toolbar include at 5, and the id-only total at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"layout_toolbar"}
                , new int[]{5}
                , new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // totalMoney has only an id, so nothing in this binding sets its text.
        sViewsWithIds.put(R.id.tv_total_money, 6);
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
    public final Button confirmButton;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView totalMoney;
    @Nullable
    private CancelOrderVo cancelOrderVo;
    @Nullable
    private OrderCancelFragment orderCancelFragment;
    /**
     * One listener instance is kept and re-pointed at the current fragment on each rebind.
     */
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 is the cancelOrderVo, 0x2 the fragment, 0x4 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOrderCancelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.confirmButton = (Button) bindings[4];
        this.confirmButton.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[5];
        setContainedBinding(this.toolbar);
        this.totalMoney = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It falls under both the 0x5 and 0x6 masks, so texts and
            // listener are both refreshed.
            mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full rebind covers the include.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 1 is cancelOrderVo and 5 is the fragment. They must match the ids passed
        // to notifyPropertyChanged in the setters.
        if (1 == variableId) {
            setCancelOrderVo((CancelOrderVo) variable);
        }
        else if (5 == variableId) {
            setOrderCancelFragment((OrderCancelFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCancelOrderVo(@Nullable CancelOrderVo cancelOrderVo) {
        this.cancelOrderVo = cancelOrderVo;
        synchronized (this) {
            // Each setter sets only its own bit, so a vo change leaves the listener alone and a
            // fragment change leaves the texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setOrderCancelFragment(@Nullable OrderCancelFragment orderCancelFragment) {
        this.orderCancelFragment = orderCancelFragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        CancelOrderVo cancelOrderVo = this.cancelOrderVo;
        String cancelOrderVoPerPayMoney = null;
        String cancelOrderVoPenaltyAmount = null;
        String cancelOrderVoLateMoney = null;

        // 0x5 is the vo bit or a full rebind. A fragment-only change (0x2) skips the getters and
        // the text update.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null vo leaves all three strings null, which clears the three texts below.
            if (cancelOrderVo != null) {
                cancelOrderVoPerPayMoney = cancelOrderVo.getPerPayMoney();
                cancelOrderVoPenaltyAmount = cancelOrderVo.getPenaltyAmount();
                cancelOrderVoLateMoney = cancelOrderVo.getLateMoney();
            }
        }
        OrderCancelFragment orderCancelFragment = this.orderCancelFragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x6 is the fragment bit or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null fragment leaves the listener null, which removes the confirm button's
            // listener.
            if (orderCancelFragment != null) {
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(orderCancelFragment);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Slots 1 to 3 show the per-pay money, the penalty amount and the late money, in that
            // order.
            TextViewBindingAdapter.setText(this.mboundView1, cancelOrderVoPerPayMoney);
            TextViewBindingAdapter.setText(this.mboundView2, cancelOrderVoPenaltyAmount);
            TextViewBindingAdapter.setText(this.mboundView3, cancelOrderVoLateMoney);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar binds last, in the same pass as this layout.
        executeBindingsOn(toolbar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OrderCancelFragment value;

        public OnClickListenerImpl setValue(OrderCancelFragment value) {
            this.value = value;
            // Null in gives null out, so the button never gets a listener pointing at a null
            // fragment.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
