/*
 * Connects a password-change screen's views to a ChangePwdFragment so that the confirm button,
 * both clear icons and the forget-password text send their clicks to the fragment's onClick.
 * Construction maps seven views and calls invalidateAll. setChangePwdFragment ORs in the fragment
 * bit and requests a rebind. executeBindings snapshots and zeroes dirtyFlags under the lock, then
 * sets the same listener, or null, on all four clickable views. The two password fields are only
 * exposed for the fragment to use and receive no bindings here.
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
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.ChangePwdFragment;

public class ChangePwdBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button confirmButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText newPwdEditText;
    @NonNull
    public final EditText oldPwdEditText;
    @NonNull
    public final ImageView newPwdClearImage;
    @NonNull
    public final ImageView oldPwdClearImage;
    @NonNull
    public final TextView forgetPwdText;
    @Nullable
    private ChangePwdFragment changePwdFragment;
    /**
     * Created on the first pass that has a fragment and reused afterwards; only its fragment
     * reference changes.
     */
    private ChangePwdBinding.ChangePwdClickListener changePwdClickListener;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.et_old_pwd, 5);
        sViewsWithIds.put(R.id.et_new_pwd, 6);
    }

    public ChangePwdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Slots 0 to 4 are the root and the four clickable views, whose tags are cleared once they
        // are mapped; slots 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[4];
        this.confirmButton.setTag(null);
        this.newPwdEditText = (EditText) bindings[6];
        this.oldPwdEditText = (EditText) bindings[5];
        this.newPwdClearImage = (ImageView) bindings[2];
        this.newPwdClearImage.setTag(null);
        this.oldPwdClearImage = (ImageView) bindings[1];
        this.oldPwdClearImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgetPwdText = (TextView) bindings[3];
        this.forgetPwdText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending fragment bit, which is fine because executeBindings treats 0x2
            // as covering everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setChangePwdFragment((ChangePwdFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChangePwdFragment(@Nullable ChangePwdFragment changePwdFragment) {
        this.changePwdFragment = changePwdFragment;
        synchronized (this) {
            // The bit is ORed in so it does not erase a full-rebind bit that is still waiting.
            dirtyFlags |= 0x1L;
        }
        // The property notification goes out first, and then requestRebind schedules the pass that
        // reads the new fragment.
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
        // The flags are read and cleared in a single locked step, so a change made while views are
        // being updated sets bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePwdFragment changePwdFragment = this.changePwdFragment;
        ChangePwdBinding.ChangePwdClickListener changePwdFragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: after construction, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero. If a fragment
        // is already set, the cached listener is pointed at it; if not, the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && changePwdFragment != null) {

            if (changePwdClickListener == null) {
                changePwdClickListener = new ChangePwdBinding.ChangePwdClickListener();
            }
            changePwdFragmentOnClickAndroidViewViewOnClickListener = changePwdClickListener.setFragment(changePwdFragment);
        }
        // All four views share one listener, so the fragment's onClick must tell them apart by the
        // View it is passed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmButton.setOnClickListener(changePwdFragmentOnClickAndroidViewViewOnClickListener);
            this.newPwdClearImage.setOnClickListener(changePwdFragmentOnClickAndroidViewViewOnClickListener);
            this.oldPwdClearImage.setOnClickListener(changePwdFragmentOnClickAndroidViewViewOnClickListener);
            this.forgetPwdText.setOnClickListener(changePwdFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class ChangePwdClickListener implements android.view.View.OnClickListener {
        private ChangePwdFragment fragment;

        public ChangePwdBinding.ChangePwdClickListener setFragment(ChangePwdFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller assign the result directly, and
            // null means no listener.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.fragment.onClick(view);
        }
    }
}
