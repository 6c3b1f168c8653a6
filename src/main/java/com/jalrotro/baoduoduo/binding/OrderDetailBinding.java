/*
 * Binds an order detail screen by mapping the layout's views into fields, holding an OrderVo and
 * an OrderDetailFragment, and pushing both onto the views. Each setter stores its value, sets its
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears the flags,
 * formats three order amounts through the money_unit string, writes the text views, and routes
 * clicks on the three buttons to the fragment. Bit 0x1 tracks the fragment and 0x2 the order,
 * while 0x4, set by invalidateAll, forces both parts to refresh.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.order.OrderDetailFragment;
import com.jalrotro.baoduoduo.vo.OrderVo;

public class OrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ns_top, 9);
        sViewsWithIds.put(R.id.tv_phone_key, 10);
        sViewsWithIds.put(R.id.tv_pay_key, 11);
        sViewsWithIds.put(R.id.tv_bank, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button contactButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView bankView;
    @NonNull
    public final TextView payKeyView;
    @NonNull
    public final TextView perPayMoneyView;
    @NonNull
    public final TextView phoneKeyView;
    @NonNull
    public final TextView lendAmountView;
    @NonNull
    public final TextView statusView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView penaltyAmountView;
    @NonNull
    private final TextView dateView;
    @Nullable
    private OrderVo orderVo;

    /**
     * Created on the first bind that has a fragment and reused afterwards; later binds only swap
     * its target fragment.
     */
    private OrderDetailClickListener clickListener;

    @Nullable
    private OrderDetailFragment orderDetailFragment;

    /**
     * Starts with every bit set, so a rebind before invalidateAll runs still counts as pending.
     */
    private long dirtyFlags = -1L;

    public OrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 0);
        // Fourteen slots cover indices 0 to 13. Each cast below must match the view type at that
        // slot in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[7];
        // Views found through binding tags have their tag reset to null once captured. Id-only
        // views, such as the scroll view and the list, keep their tags.
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[8];
        this.cancelButton.setTag(null);
        this.contactButton = (Button) bindings[6];
        this.contactButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.penaltyAmountView = (TextView) bindings[3];
        this.penaltyAmountView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.scrollView = (NestedScrollView) bindings[9];
        this.recyclerView = (RecyclerView) bindings[13];
        this.bankView = (TextView) bindings[12];
        this.payKeyView = (TextView) bindings[11];
        this.perPayMoneyView = (TextView) bindings[2];
        this.perPayMoneyView.setTag(null);
        this.phoneKeyView = (TextView) bindings[10];
        this.lendAmountView = (TextView) bindings[1];
        this.lendAmountView.setTag(null);
        this.statusView = (TextView) bindings[5];
        this.statusView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones starting flags with the single 0x4 bit, which still makes the
        // first executeBindings cover both the listener part and the text part.
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, so any single pending bits are dropped. 0x4
            // alone already satisfies both the 0x5 and 0x6 masks in executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setOrderDetailFragment((OrderDetailFragment) variable);
        }
        else if (4 == variableId) {
            setOrderVo((OrderVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderDetailFragment(@Nullable OrderDetailFragment orderDetailFragment) {
        this.orderDetailFragment = orderDetailFragment;
        // The flag is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change made during a pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setOrderVo(@Nullable OrderVo orderVo) {
        this.orderVo = orderVo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * 用来和 {@link OrderDetailFragment} 进行绑定
     */
    public static class OrderDetailClickListener implements View.OnClickListener {
        private OrderDetailFragment value;

        /**
         * Returns null for a null fragment, so the caller sets no listener; otherwise returns
         * itself, already pointing at the new fragment.
         */
        public OrderDetailClickListener bindFragment(OrderDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Every bound button shares this one listener, so the fragment receives the clicked
            // view and must tell the buttons apart by it.
            this.value.onClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and then clears the flags in one locked step, so setters that run after this
        // point mark bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OrderDetailFragment orderDetailFragment = this.orderDetailFragment;
        String penaltyAmountStr = null;
        String perPayMoneyStr = null;
        String lendAmountStr = null;
        OrderVo orderVo = this.orderVo;
        java.lang.String penaltyAmountOrderVoPenaltyAmount = null;
        com.jalrotro.baoduoduo.binding.OrderDetailBinding.OrderDetailClickListener orderDetailFragmentClickAndroidViewViewOnClickListener = null;
        java.lang.String dateOrderVoDateTime = null;
        java.lang.String orderVoLendAmount = null;
        java.lang.String perPayMoneyOrderVoPerPayMoney = null;
        java.lang.String statusOrderVoStatusStr = null;

        // 0x5 is the fragment bit plus the full-refresh bit. With a null fragment the listener
        // local stays null, which later clears the buttons' listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (orderDetailFragment != null) {
                if (clickListener == null) {
                    clickListener = new OrderDetailClickListener();
                }
                orderDetailFragmentClickAndroidViewViewOnClickListener = clickListener.bindFragment(orderDetailFragment);
            }
        }
        // 0x6 is the order bit plus the full-refresh bit. A null order leaves every getter result
        // null, yet the money_unit template is still formatted with those null arguments.
        if ((dirtyFlags & 0x6L) != 0) {
            if (orderVo != null) {
                penaltyAmountOrderVoPenaltyAmount = orderVo.getPenaltyAmount();
                statusOrderVoStatusStr = orderVo.getStatusStr();
                orderVoLendAmount = orderVo.getLendAmount();
                dateOrderVoDateTime = orderVo.getDateTime();
                perPayMoneyOrderVoPerPayMoney = orderVo.getPerPayMoney();
            }

            // All three amounts are rendered through the same money_unit string taken from the
            // view's resources, so the unit wording lives in one resource.
            penaltyAmountStr = String.format(penaltyAmountView.getResources().getString(R.string.money_unit), penaltyAmountOrderVoPenaltyAmount);

            perPayMoneyStr = String.format(perPayMoneyView.getResources().getString(R.string.money_unit), perPayMoneyOrderVoPerPayMoney);
            lendAmountStr = String.format(lendAmountView.getResources().getString(R.string.money_unit), orderVoLendAmount);


        }

        // Listeners are attached in their own step after all values are computed, using the same
        // mask as the listener computation.
        if ((dirtyFlags & 0x5L) != 0) {

            this.confirmButton.setOnClickListener(orderDetailFragmentClickAndroidViewViewOnClickListener);

            this.cancelButton.setOnClickListener(orderDetailFragmentClickAndroidViewViewOnClickListener);

            this.contactButton.setOnClickListener(orderDetailFragmentClickAndroidViewViewOnClickListener);
        }
        // The date and status strings go straight to their views; only the three amounts pass
        // through money_unit.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.penaltyAmountView, penaltyAmountStr);
            TextViewBindingAdapter.setText(this.dateView, dateOrderVoDateTime);
            TextViewBindingAdapter.setText(this.perPayMoneyView, perPayMoneyStr);
            TextViewBindingAdapter.setText(this.lendAmountView, lendAmountStr);
            TextViewBindingAdapter.setText(this.statusView, statusOrderVoStatusStr);
        }
    }

}
