/*
 * Wraps a layout whose root holds an included toolbar layout and a frame container, and binds no
 * variables of its own. The included toolbar has its own ToolbarBinding, registered as a contained
 * binding. This class forwards invalidation, pending-binding checks and binding execution to that
 * toolbar binding.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrotro.baoduoduo.R;

public class ToolbarContainerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The root layout includes layout_toolbar as binding 1
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 2);
    }

    @NonNull
    public final FrameLayout container;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout root;
    @Nullable
    public final ToolbarBinding toolbar;

    public ToolbarContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The third argument is the local observable field count passed to ViewDataBinding.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Links the toolbar to this binding, so the toolbar's rebind requests are routed through
        // this one.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The toolbar is invalidated too, so a full refresh also rebinds the included layout.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the toolbar is asked, so this monitor is not held during the
        // child's check.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flags ends this binding's pending state; the view work happens in the
            // toolbar's bindings.
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set and ignores the value.
        return true;
    }
}
