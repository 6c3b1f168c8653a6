/*
 * Wraps a web page layout with an included toolbar, a progress bar, a swipe-to-refresh container
 * and a WebView, and binds no variables of its own. The three views found by id are exposed as
 * public fields, with no binding logic here. All binding work belongs to the included
 * ToolbarBinding, which this class links as a contained binding. Invalidation, pending checks and
 * execution are forwarded to it.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.baoduoduo.R;

public class WebViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The root layout includes layout_toolbar as binding 1
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress_bar, 2);
        viewsWithIds.put(R.id.swipe_content, 3);
        viewsWithIds.put(R.id.web_view, 4);
    }

    @NonNull
    public final ProgressBar progressBar;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Links the toolbar so its rebind requests are routed through this binding.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The included toolbar is invalidated along with this binding, so a full refresh reaches
        // it.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flags or the toolbar's are set; for example, flags of 0 with a
        // pending toolbar still return true.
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
            // Clearing the flags ends this binding's pending state; the toolbar does the view
            // work.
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
