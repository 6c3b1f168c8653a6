/*
 * Holds the views of a layout with one button and two text views, and forwards button clicks to a
 * SesameFragment. The two TextViews are found by id and only exposed; nothing is bound into them.
 * setFragment sets dirty bit 1 and invalidateAll sets bit 2. executeBindings clears both and, if
 * either was set, gives btnAuth the shared ClickHandler or a null listener.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.info.SesameFragment;

public class SesameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tvTitle and tvUsePrompt land in slots 2 and 3, after the tagged root and button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_use_prompt, 3);
    }

    @NonNull
    public final Button btnAuth;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUsePrompt;
    private long mDirtyFlags = -1;
    @Nullable
    private SesameFragment fragment;
    private SesameBinding.ClickHandler clickHandler;

    public SesameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Size 4 covers slots 0 to 3.
        Object[] views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnAuth = (Button) views[1];
        this.btnAuth.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) views[2];
        // Views found by id keep their tags. Only tagged views are cleared.
        this.tvUsePrompt = (TextView) views[3];
        setRootTag(view);
        // Guarantees a first pass with the full-rebind bit, so the button's listener is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean executeBindings still has work to do.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        // Only id 5 is accepted. Other ids return false.
        if (5 == variableId) {
            this.setFragment((SesameFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setFragment(@Nullable SesameFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of property 5 and schedules the rebind that applies bit 1.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // mask 3: fragment changed or full rebind requested
        SesameFragment sesameFragment = this.fragment;
        SesameBinding.ClickHandler FragmentClickHandler = null;
        // Example: setFragment(null) sets bit 1, and 1 & 3 = 1. The null fragment skips this
        // block, so the button gets a null listener.
        if ((dirtyFlags & 3L) != 0L && sesameFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new SesameBinding.ClickHandler();
            }

            FragmentClickHandler = this.clickHandler.attachFragment(sesameFragment);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.btnAuth.setOnClickListener(FragmentClickHandler);
        }

    }

    public static class ClickHandler implements View.OnClickListener {
        private SesameFragment fragment;

        public SesameBinding.ClickHandler attachFragment(SesameFragment fragment) {
            this.fragment = fragment;
            // A null fragment yields null, so no handler is installed that would fail on click.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Delegates to the fragment, passing the button view.
            this.fragment.onClick(view);
        }
    }
}
