/*
 * Binds one DeviceVo to a list-row layout, pushing text and colors into five TextViews. The
 * constructor looks up seven views through mapBindings. setDevice or setVariable stores the item
 * and marks it dirty, and executeBindings later reads the item's fields and applies them.
 * dirtyFlags is the shared state: bit 1 means the device changed, bit 2 means everything must be
 * redrawn, and executeBindings takes and clears it under the object lock before touching views.
 * When the device is not marked as belonging, every colored view is tinted gray instead of its
 * normal color.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.vo.DeviceVo;
import com.jalrotro.library.LibraryConstants;

public class DeviceItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array; iv_phone
     * goes to slot 6, after the root (0) and the five bound TextViews (1 to 5).
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivPhone;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private DeviceVo device;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvComboName;
    @NonNull
    private final TextView tvMemory;
    @NonNull
    private final TextView tvDegree;
    @NonNull
    private final TextView tvMoneyAmount;
    @NonNull
    private final TextView tvStatus;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_phone, 6);
    }

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are requested because the highest index used is 6. Slots 0 to 5 hold views
        // with binding expressions and have their tags cleared after lookup; ivPhone, found by id,
        // keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivPhone = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvComboName = (TextView) bindings[1];
        this.tvComboName.setTag(null);
        this.tvMemory = (TextView) bindings[2];
        this.tvMemory.setTag(null);
        this.tvDegree = (TextView) bindings[3];
        this.tvDegree.setTag(null);
        this.tvMoneyAmount = (TextView) bindings[4];
        this.tvMoneyAmount.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Flags a full rebind so the first pass draws the row even before any device is set.
        invalidateAll();
    }

    /**
     * Assigns 2 instead of OR-ing it, which replaces any pending bits; executeBindings tests mask
     * 3, so bit 1 or bit 2 alone is enough to trigger a full rebind.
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
                setDevice((DeviceVo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the flag is set, so by the time executeBindings sees bit 1 the
     * new device is in place; notifyPropertyChanged reports the ITEM change and requestRebind
     * schedules the pass.
     */
    public void setDevice(@Nullable DeviceVo device) {
        this.device = device;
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
        // Copying and clearing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int memoryColor = 0;
        int comboColor = 0;
        String comboNameString = null;
        boolean isBelong = false;
        int degreeColor = 0;
        DeviceVo device = this.device;
        int moneyColor = 0;
        String memoryString = null;
        String moneyString = null;
        int moneyAmount = 0;
        int statusColor = 0;
        String degree = null;

        if ((dirtyFlags & 3) != 0) {

            // With a null device the defaults stay: null texts, amount 0 and isBelong false, so
            // the row is drawn entirely with the gray variants.
            if (device != null) {
                // read device.moneyAmount
                moneyAmount = device.getMoneyAmount();
                // read device.belong
                isBelong = device.isBelong();
                // read device.comboName
                comboNameString = device.getComboName();
                // read device.memory
                memoryString = device.getMemory();
                // read device.degree
                degree = device.getDegree();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isBelong) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }


            // The money string resource serves as a format pattern with moneyAmount as its
            // argument; for a null device the value formatted is 0.
            moneyString = String.format(tvMoneyAmount.getResources().getString(R.string.money), moneyAmount);
            // read device.belong ? @color/black_text : @color/gray
            degreeColor = isBelong ? getColorFromResource(tvDegree, R.color.black_text) : getColorFromResource(tvDegree, R.color.gray);
            // read device.belong ? @color/black_text : @color/gray
            memoryColor = isBelong ? getColorFromResource(tvMemory, R.color.black_text) : getColorFromResource(tvMemory, R.color.gray);
            // read device.belong ? @color/black_text : @color/gray
            statusColor = isBelong ? getColorFromResource(tvStatus, R.color.black_text) : getColorFromResource(tvStatus, R.color.gray);
            // read device.belong ? @color/device_money : @color/gray
            moneyColor = isBelong ? getColorFromResource(tvMoneyAmount, R.color.device_money) : getColorFromResource(tvMoneyAmount, R.color.gray);
            // read device.belong ? @color/theme_color : @color/gray
            comboColor = isBelong ? getColorFromResource(tvComboName, R.color.theme_color) : getColorFromResource(tvComboName, R.color.gray);
            // degree is replaced by the new_degree resource formatted around the raw degree value,
            // so the TextView receives the formatted text rather than the field itself.
            degree = String.format(tvDegree.getResources().getString(R.string.new_degree), degree);
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvComboName, comboNameString);
            this.tvComboName.setTextColor(comboColor);
            TextViewBindingAdapter.setText(this.tvMemory, memoryString);
            this.tvMemory.setTextColor(memoryColor);
            TextViewBindingAdapter.setText(this.tvDegree, degree);
            this.tvDegree.setTextColor(degreeColor);
            TextViewBindingAdapter.setText(this.tvMoneyAmount, moneyString);
            this.tvMoneyAmount.setTextColor(moneyColor);
            // tvStatus only receives a color here; this binding never sets its text.
            this.tvStatus.setTextColor(statusColor);
        }
    }
}
