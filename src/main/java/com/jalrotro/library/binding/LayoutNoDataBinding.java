package com.jalrotro.library.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binds layout_no_data, the empty view of CommonAdapter. It has no variables.
 */
public class LayoutNoDataBinding extends ViewDataBinding {

    /**
     * With no included layouts and no ids beyond the root, both lookup tables are null.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final TextView rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutNoDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable fields, in line with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // A single view, the root, is mapped at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (TextView) bindings[0];
        // Cleared once mapBindings has read the root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // dirtyFlags is only accessed under this object's lock.
            dirtyFlags = 1;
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
        // No variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
