/*
 * Binds a screen whose only interactive view is a follow button, wiring its clicks to a
 * PublicAccountFragment. setPublicAccountFragment sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings acts when either bit in 0x3 is set, reusing one listener
 * that forwards clicks to the fragment.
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

import com.jalrotro.baoduoduo.ui.fragment.PublicAccountFragment;

public class PublicAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found by binding tags, with the root at slot 0 and the button at
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button followButton;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PublicAccountFragment publicAccountFragment;

    /**
     * Created on the first bind that has a fragment and reused after that; each bind only swaps
     * its target.
     */
    private PublicAccountClickListener clickListener;

    /**
     * Starts with every bit set, so a binding is pending before invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public PublicAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.followButton = (Button) bindings[1];
        this.followButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, which drops a pending 0x1. 0x2 still meets
            // the 0x3 mask, so the fragment is rebound anyway.
            dirtyFlags = 0x2L;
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
        // Only id 5 is handled; any other id returns false.
        if (5 == variableId) {
            setPublicAccountFragment((PublicAccountFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPublicAccountFragment(@Nullable PublicAccountFragment publicAccountFragment) {
        this.publicAccountFragment = publicAccountFragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * 用来和 {@link PublicAccountFragment} 进行绑定
     */
    public static class PublicAccountClickListener implements View.OnClickListener {
        private PublicAccountFragment value;

        public PublicAccountClickListener bindFragment(PublicAccountFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the button ends up with no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the fragment's onClick.
            this.value.onClick(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags happen together under the lock, so a bit set by a
            // concurrent setter survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PublicAccountFragment publicAccountFragment = this.publicAccountFragment;
        com.jalrotro.baoduoduo.binding.PublicAccountBinding.PublicAccountClickListener publicAccountFragmentClickAndroidViewViewOnClickListener = null;

        // If the fragment is null, the listener local stays null and the button's listener is
        // cleared below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (publicAccountFragment != null) {
                if (clickListener == null) {
                    clickListener = new PublicAccountClickListener();
                }
                publicAccountFragmentClickAndroidViewViewOnClickListener = clickListener.bindFragment(publicAccountFragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.followButton.setOnClickListener(publicAccountFragmentClickAndroidViewViewOnClickListener);
        }
    }

}
