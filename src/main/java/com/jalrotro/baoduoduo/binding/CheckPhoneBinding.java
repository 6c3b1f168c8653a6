/*
 * Connects a phone-check screen's button and image to a CheckPhoneFragment. The constructor maps
 * four views and calls invalidateAll. setCheckPhoneFragment marks bit 0x1 and requests a rebind.
 * executeBindings then attaches a single cached click listener to both views when a fragment
 * exists, or clears their listeners when it is null. The phone field is only located by id and
 * gets no binding.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.CheckPhoneFragment;

public class CheckPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private CheckPhoneFragment checkPhoneFragment;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText phoneEditText;
    /**
     * Reused across passes once created; setFragment only swaps its target.
     */
    private CheckPhoneBinding.CheckPhoneClickListener checkPhoneClickListener;
    /**
     * Every bit is set until invalidateAll narrows it to 0x2; 0x1 marks a fragment change.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.et_phone, 3);
    }

    public CheckPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root, the image and the button, whose tags are cleared below, and the
        // id-mapped phone field.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[2];
        this.button.setTag(null);
        this.phoneEditText = (EditText) bindings[3];
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setCheckPhoneFragment((CheckPhoneFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCheckPhoneFragment(@Nullable final CheckPhoneFragment checkPhoneFragment) {
        // The field is assigned before the flag is set, so the pass that the flag triggers reads
        // the new value.
        this.checkPhoneFragment = checkPhoneFragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so bits set by a concurrent setter
        // wait for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CheckPhoneFragment checkPhoneFragment = this.checkPhoneFragment;
        CheckPhoneBinding.CheckPhoneClickListener checkPhoneFragmentOnClickAndroidViewViewOnClickListener = null;

        // With the 0x3 mask, either a fragment change (0x1) or a full rebind (0x2) refreshes the
        // listener, but only a non-null fragment gets one.
        if ((dirtyFlags & 0x3L) != 0 && checkPhoneFragment != null) {

            if (checkPhoneClickListener == null) {
                checkPhoneClickListener = new CheckPhoneBinding.CheckPhoneClickListener();
            }
            checkPhoneFragmentOnClickAndroidViewViewOnClickListener = checkPhoneClickListener.setFragment(checkPhoneFragment);
        }
        // If no fragment is set, the local is still null here, so both views lose any listener
        // they had before.
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setOnClickListener(checkPhoneFragmentOnClickAndroidViewViewOnClickListener);
            this.imageView.setOnClickListener(checkPhoneFragmentOnClickAndroidViewViewOnClickListener);
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags outright; the 0x2 bit alone forces executeBindings to redo every binding.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class CheckPhoneClickListener implements android.view.View.OnClickListener {
        private CheckPhoneFragment fragment;

        public CheckPhoneBinding.CheckPhoneClickListener setFragment(final CheckPhoneFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(final android.view.View view) {
            // The clicked view is passed through, so the fragment can tell the button from the
            // image.
            this.fragment.onClick(view);
        }
    }
}
