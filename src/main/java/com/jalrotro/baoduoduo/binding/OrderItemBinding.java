/*
 * Binds an OrderVo to three TextViews (date-time, status text and lend amount) in an order list
 * row. The details button, top bar, inner root and amount label are exposed for the caller.
 * setOrder or setVariable stores the order and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings clears the flags under the lock and, if either bit was set, writes the three
 * string getters' values, leaving all three null when no order is set.
 */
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
import com.jalrotro.baoduoduo.vo.OrderVo;
import com.jalrotro.library.LibraryConstants;

public class OrderItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnDetails;
    @NonNull
    public final LinearLayout llTop;
    /**
     * root is an inner LinearLayout with the id root in slot 4, separate from rootLayout in slot
     * 0.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvLendAmountText;
    @NonNull
    public final TextView tvLendAmount;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvDateTime;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private OrderVo order;

    static {
        sIncludes = null;
        // Views without binding expressions take slots 4 to 7, after the root (0) and the three
        // bound TextViews (1 to 3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 4);
        sViewsWithIds.put(R.id.ll_top, 5);
        sViewsWithIds.put(R.id.tv_lendAmount_text, 6);
        sViewsWithIds.put(R.id.btn_details, 7);
    }

    public OrderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnDetails = (Button) bindings[7];
        this.llTop = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // this.root is the inner layout; the bare name root inside this constructor means the
        // parameter.
        this.root = (LinearLayout) bindings[4];
        this.tvLendAmountText = (TextView) bindings[6];
        this.tvLendAmount = (TextView) bindings[3];
        this.tvLendAmount.setTag(null);
        this.tvStatus = (TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.tvDateTime = (TextView) bindings[1];
        this.tvDateTime.setTag(null);
        // root here is the constructor parameter, which shadows the field of the same name, so the
        // tag goes on the view passed in and not on the inner LinearLayout.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 2 still matches mask 3, forcing all three texts to be rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        switch (variableId) {
            case LibraryConstants.ITEM :
                setOrder((OrderVo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The order is stored before bit 1 is raised, so the scheduled pass reads it.
     */
    public void setOrder(@Nullable OrderVo order) {
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(LibraryConstants.ITEM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderVo order = this.order;
        String orderDateTime = null;
        String orderLendAmount = null;
        // lendAmount and statusStr are already Strings and are written as they are, with no
        // formatting step.
        String orderStatusStr = null;

        if ((dirtyFlags & 3) != 0) {

            if (order != null) {
                // read order.lendAmount
                orderLendAmount = order.getLendAmount();
                // read order.dateTime
                orderDateTime = order.getDateTime();
                // read order.statusStr
                orderStatusStr = order.getStatusStr();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvLendAmount, orderLendAmount);
            TextViewBindingAdapter.setText(this.tvStatus, orderStatusStr);
            TextViewBindingAdapter.setText(this.tvDateTime, orderDateTime);
        }
    }
}
