/*
 * Binds a web page screen made of an included toolbar layout, a ProgressBar and a WebView. The
 * toolbar is a nested LayoutToolbarBinding registered with setContainedBinding. invalidateAll,
 * hasPendingBindings and executeBindings each also act on the toolbar besides this binding's own
 * flags. The screen binds no data itself, so its flags only record that a pass is pending.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrotro.baoduoduo.R;

public class WebPageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final LayoutToolbarBinding toolbar;

    static {
        // Declares one include: the layout_toolbar under the root (index 0) goes in slot 1 of the
        // four-slot bindings array.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public WebPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument passed to the superclass constructor is the local field count, set to
        // 1 here.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.toolbar = (LayoutToolbarBinding) bindings[1];
        // Registers the toolbar as a child binding so it is handled together with this one.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The toolbar is invalidated as well, so a full rebind of the page also redraws it.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for the whole page.
        if (toolbar.hasPendingBindings()) {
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
        //noinspection unused
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings even when this binding's own flags were zero.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing it; the page has no variable of its own.
        return true;
    }
}
