/*
 * Holds typed references to the views of one inflated layout and routes clicks on four of them
 * (btnSubmit, ivClearPhone, ivClearCode, tvGetCaptcha) to the fragment given through setFragment
 * or setVariable. Setting the fragment, or calling invalidateAll, marks a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later reads and clears those bits under the same lock, then
 * attaches the shared ClickHandler or detaches it. Clicks do nothing until a fragment is set,
 * because the listeners stay null until then.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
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
import com.jalrotro.baoduoduo.ui.fragment.PwdSmsFragment;

public class PwdSmsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views listed here are found by resource id rather than by binding tag, and they land in
        // the given slots of the views array. Slots 5 to 7 come after the tagged views in slots 0
        // to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.et_captcha, 6);
        sViewsWithIds.put(R.id.et_code, 7);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etCaptcha;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivClearCode;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvGetCaptcha;
    @NonNull
    public final TextView tvPhone;
    private long mDirtyFlags = -1;
    @Nullable
    private PwdSmsFragment fragment;
    private PwdSmsBinding.ClickHandler clickHandler;

    public PwdSmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // The size 8 is the highest slot used, 7, plus one. Adding a higher slot to sViewsWithIds
        // would need a larger size here.
        Object[] views = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) views[4];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        // Views found by id (etCaptcha, etCode, tvPhone) carry no such marker, so they are left
        // alone.
        this.btnSubmit.setTag(null);
        this.etCaptcha = (EditText) views[6];
        this.etCode = (EditText) views[7];
        this.ivClearPhone = (ImageView) views[1];
        this.ivClearPhone.setTag(null);
        this.ivClearCode = (ImageView) views[2];
        this.ivClearCode.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvGetCaptcha = (TextView) views[3];
        this.tvGetCaptcha.setTag(null);
        this.tvPhone = (TextView) views[5];
        setRootTag(view);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings wires the
        // listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means rebind everything, and bit 1 is set by setFragment. Both fall inside the
            // mask 3 that executeBindings tests.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        // Only variable id 5 is accepted. Any other id returns false, so the caller knows the
        // value was not consumed. The cast throws if the object is not a PwdSmsFragment.
        if (5 == variableId) {
            this.setFragment((PwdSmsFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setFragment(@Nullable PwdSmsFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Locked because executeBindings reads and zeroes the flags under the same monitor.
            // Without the lock, a bit set between those two steps would be lost.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable field (it passes 0), so there is never a change
        // to react to.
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
        PwdSmsFragment pwdSmsFragment = this.fragment;
        PwdSmsBinding.ClickHandler FragmentClickHandler = null;
        // Example: after setFragment(f) the flags are 1, and 1 & 3 = 1. A handler is created on
        // first use, then reused with f attached. With a null fragment this block is skipped and
        // the local handler stays null.
        if ((dirtyFlags & 3L) != 0L && pwdSmsFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new PwdSmsBinding.ClickHandler();
            }

            FragmentClickHandler = this.clickHandler.attachFragment(pwdSmsFragment);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // A null handler here removes any listener left from an earlier fragment.
            this.btnSubmit.setOnClickListener(FragmentClickHandler);
            this.ivClearPhone.setOnClickListener(FragmentClickHandler);
            this.ivClearCode.setOnClickListener(FragmentClickHandler);
            this.tvGetCaptcha.setOnClickListener(FragmentClickHandler);
        }

    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private PwdSmsFragment fragment;

        public PwdSmsBinding.ClickHandler attachFragment(PwdSmsFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller clear the listeners instead of
            // installing a handler that would fail on click.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on unchanged, so the fragment tells the four views apart
            // itself.
            this.fragment.onClick(view);
        }
    }
}
