/*
 * Binds a MessageVo's creation time and title to two TextViews under a LinearLayout root, with no
 * color logic. The message arrives through setMessage or setVariable, which set bit 1 and request
 * a rebind; invalidateAll sets bit 2. executeBindings clears the flags under the lock and writes
 * both texts whenever either bit is present.
 */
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

import com.jalrotro.baoduoduo.vo.MessageVo;
import com.jalrotro.library.LibraryConstants;

public class MessageTimeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts at -1 so a pass is reported pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MessageVo message;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // No views are looked up by id; slots 0 to 2 are the root, the create-time view and the
        // title view.
        sViewsWithIds = null;
    }

    public MessageTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreateTime = (TextView) bindings[1];
        this.tvCreateTime.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 2 replaces pending bits but still matches mask 3, so both texts are rewritten.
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
                setMessage((MessageVo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the message before raising bit 1, so the pass that bit triggers sees it.
     */
    public void setMessage(@Nullable MessageVo message) {
        this.message = message;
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
        MessageVo message = this.message;
        // Both texts stay null when no message is set, so the views are given null text instead of
        // keeping an earlier item's values.
        String messageCreateTime = null;
        String messageTitle = null;

        if ((dirtyFlags & 3) != 0) {

            if (message != null) {
                // read message.title
                messageTitle = message.getTitle();
                // read message.createTime
                messageCreateTime = message.getCreateTime();
            }
        }
        // Both views are written under one mask check, so they always show the same message.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvCreateTime, messageCreateTime);
            TextViewBindingAdapter.setText(this.tvTitle, messageTitle);
        }
    }
}
