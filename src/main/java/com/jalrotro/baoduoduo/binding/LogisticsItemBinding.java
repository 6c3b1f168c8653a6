/*
 * Binds a LogisticsVo row in a timeline-style list. Only tvDateTime is driven by data; the content
 * text, the two images and the footer view are exposed for the caller to set up. The item comes in
 * through setLogistics or setVariable, which set bit 1 of dirtyFlags and request a rebind.
 * executeBindings clears the flags under the lock and writes the date-time text when bit 1 or bit
 * 2 was set.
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
import com.jalrotro.baoduoduo.vo.LogisticsVo;
import com.jalrotro.library.LibraryConstants;

public class LogisticsItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivAxis;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDateTime;
    @NonNull
    public final View vAxisFooter;
    /**
     * Starts at -1 so a pass is pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1;
    @Nullable
    private LogisticsVo logistics;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions take slots 2 to 5; slot 0 is the root and slot 1 the
        // date-time TextView.
        sViewsWithIds.put(R.id.iv_content, 2);
        sViewsWithIds.put(R.id.iv_axis, 3);
        sViewsWithIds.put(R.id.v_axis_footer, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
    }

    public LogisticsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivContent = (ImageView) bindings[2];
        this.ivAxis = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the expression slots 0 and 1 get setTag(null); tvContent, ivContent, ivAxis and
        // vAxisFooter keep their tags.
        this.tvContent = (TextView) bindings[5];
        this.tvDateTime = (TextView) bindings[1];
        this.tvDateTime.setTag(null);
        this.vAxisFooter = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 2 forces the date-time text to be rewritten on the next pass.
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
                setLogistics((LogisticsVo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The item is stored first and bit 1 raised afterwards, so the scheduled pass sees the new
     * logistics.
     */
    public void setLogistics(@Nullable LogisticsVo logistics) {
        this.logistics = logistics;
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
        LogisticsVo logistics = this.logistics;
        // Stays null when no logistics is set, so the view is given null text instead of keeping
        // an earlier item's date.
        String logisticsDateTime = null;

        if ((dirtyFlags & 3) != 0) {

            if (logistics != null) {
                // read logistics.dateTime
                logisticsDateTime = logistics.getDateTime();
            }
        }
        // Uses the same mask 3 as the read step, so reading and writing always happen together.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvDateTime, logisticsDateTime);
        }
    }
}
