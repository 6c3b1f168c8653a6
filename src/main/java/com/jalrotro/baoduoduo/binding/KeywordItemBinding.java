/*
 * Binds a keyword String to the text of a Button in a FrameLayout row, with a delete icon looked
 * up by id for the caller to wire. setKeyword or setVariable stores the string and sets bit 1 of
 * dirtyFlags, and invalidateAll sets bit 2. executeBindings clears the flags under the lock and
 * copies the current keyword into the button whenever either bit was set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.library.LibraryConstants;

public class KeywordItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnKeyword;
    @NonNull
    public final ImageView ivDelete;
    /**
     * Starts at -1 so a pending pass is reported until the constructor's invalidateAll sets it to
     * 2.
     */
    private long dirtyFlags = -1;
    @Nullable
    private String keyword;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_delete is mapped by id, to slot 2; slots 0 and 1 are the root and the button.
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    public KeywordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnKeyword = (Button) bindings[1];
        this.btnKeyword.setTag(null);
        this.ivDelete = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 still falls inside mask 3, so the next pass rewrites the
            // button text.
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
                setKeyword((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the keyword before raising bit 1, so the pass that bit triggers reads the new value.
     */
    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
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
        // Read after the flags are cleared; a keyword set later raises bit 1 again and schedules
        // another pass.
        String keyword = this.keyword;

        if ((dirtyFlags & 3) != 0) {

            // A null keyword is passed straight to TextViewBindingAdapter.setText, like any other
            // value.
            TextViewBindingAdapter.setText(this.btnKeyword, keyword);
        }
    }
}
