/*
 * Connects a customer-service screen to a CustomServiceFragment, sending clicks on the
 * service-phone, feedback and public-account rows to the fragment's onClick. The constructor maps
 * six views and calls invalidateAll, which sets the full-rebind bit. setCustomServiceFragment adds
 * the fragment bit. executeBindings, after taking and zeroing the flags under the lock, gives all
 * three rows one shared listener, or null if there is no fragment. The two text views are found by
 * id and are left unbound.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.CustomServiceFragment;

public class CustomServiceBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout servicePhoneLayout;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final LinearLayout publicAccountLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvService;
    @Nullable
    private CustomServiceFragment customServiceFragment;
    /**
     * Stays null until the first pass that sees a non-null fragment, then is reused.
     */
    private CustomServiceBinding.CustomServiceClickListener customServiceClickListener;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_service, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
    }

    public CustomServiceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Slots 0 to 3 hold the root and the three clickable rows, and their tags are cleared
        // below; slots 4 and 5 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.servicePhoneLayout = (LinearLayout) bindings[1];
        this.servicePhoneLayout.setTag(null);
        this.feedbackLayout = (LinearLayout) bindings[3];
        this.feedbackLayout.setTag(null);
        this.publicAccountLayout = (LinearLayout) bindings[2];
        this.publicAccountLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNumber = (TextView) bindings[5];
        this.tvService = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not ORing, discards a pending fragment bit; executeBindings still rebinds because it
            // checks 0x3.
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
        if (5 == variableId) {
            setCustomServiceFragment((CustomServiceFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCustomServiceFragment(@Nullable CustomServiceFragment customServiceFragment) {
        // Null is allowed and leads the next pass to remove the row listeners.
        this.customServiceFragment = customServiceFragment;
        synchronized (this) {
            // ORing keeps any full-rebind bit that is already pending.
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
        // A local snapshot lets the rest of the pass run outside the lock while new changes
        // collect in the field.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomServiceFragment customServiceFragment = this.customServiceFragment;
        CustomServiceBinding.CustomServiceClickListener customServiceFragmentOnClickAndroidViewViewOnClickListener = null;

        // Example: the fragment is set to f while the flags are 0, giving 0x1; 0x1 & 0x3 is 1, so
        // the listener is obtained and targeted at f.
        if ((dirtyFlags & 0x3L) != 0 && customServiceFragment != null) {

            if (customServiceClickListener == null) {
                customServiceClickListener = new CustomServiceBinding.CustomServiceClickListener();
            }
            customServiceFragmentOnClickAndroidViewViewOnClickListener = customServiceClickListener.setFragment(customServiceFragment);
        }
        // Runs for either bit even when the fragment is null, so stale listeners are replaced with
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.servicePhoneLayout.setOnClickListener(customServiceFragmentOnClickAndroidViewViewOnClickListener);
            this.feedbackLayout.setOnClickListener(customServiceFragmentOnClickAndroidViewViewOnClickListener);
            this.publicAccountLayout.setOnClickListener(customServiceFragmentOnClickAndroidViewViewOnClickListener);
        }
    }

    public static class CustomServiceClickListener implements android.view.View.OnClickListener {
        private CustomServiceFragment fragment;

        public CustomServiceBinding.CustomServiceClickListener setFragment(CustomServiceFragment fragment) {
            // A null fragment gives a null result, which the caller would pass straight to
            // setOnClickListener.
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked row itself, which is how the fragment tells the three rows
            // apart.
            this.fragment.onClick(view);
        }
    }
}
