/*
 * Holds the views of one inflated layout and routes clicks on six of them (btnRegister,
 * ivClearPhone, ivClearCode, ivShowPwd, tvGetCaptcha, tvAgreement) to a RegisterFragment. Three
 * EditTexts are found by id and only exposed as fields; nothing is bound into them. Dirty bit 1
 * comes from setFragment and bit 2 from invalidateAll. executeBindings reads and zeroes them, and
 * when either is set it installs the shared ClickHandler, or null, on all six views.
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
import com.jalrotro.baoduoduo.ui.fragment.RegisterFragment;

public class RegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 9 follow the tagged views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_captcha, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.et_pwd, 9);
    }

    @NonNull
    public final Button btnRegister;
    @NonNull
    public final EditText etCaptcha;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivClearCode;
    @NonNull
    public final ImageView ivShowPwd;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvGetCaptcha;
    @NonNull
    public final TextView tvAgreement;
    private long mDirtyFlags = -1;
    @Nullable
    private RegisterFragment fragment;
    private ClickHandler clickHandler;

    public RegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Size 10 is one more than the highest slot, 9.
        Object[] views = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.btnRegister = (Button) views[5];
        this.btnRegister.setTag(null);
        this.etCaptcha = (EditText) views[7];
        this.etCode = (EditText) views[8];
        // The views found by id get no setTag(null), because no binding tag was set on them.
        this.etPwd = (EditText) views[9];
        this.ivClearPhone = (ImageView) views[1];
        this.ivClearPhone.setTag(null);
        this.ivClearCode = (ImageView) views[2];
        this.ivClearCode.setTag(null);
        this.ivShowPwd = (ImageView) views[4];
        this.ivShowPwd.setTag(null);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.tvGetCaptcha = (TextView) views[3];
        this.tvGetCaptcha.setTag(null);
        this.tvAgreement = (TextView) views[6];
        this.tvAgreement.setTag(null);
        setRootTag(view);
        // Needed so the first executeBindings sees a non-zero mask and sets the listeners even
        // before a fragment exists.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since the full-rebind bit already covers what the
            // fragment bit would do.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Locked because setFragment and executeBindings write the flags under this same
            // monitor.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        // Only id 5 is handled. An object of the wrong type fails on the cast.
        if (5 == variableId) {
            this.setFragment((RegisterFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setFragment(@Nullable RegisterFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // The bit is set before notifyPropertyChanged and requestRebind, so the scheduled pass
            // is sure to see it.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copies and resets the flags in one locked step. Updates that arrive after this wait
            // for the next pass.
            this.mDirtyFlags = 0L;
        }

        // mask 3: fragment changed or full rebind requested
        RegisterFragment registerFragment = this.fragment;
        ClickHandler FragmentClickHandler = null;
        // Example: invalidateAll alone gives 2 & 3 = 2. With a fragment set, the handler is
        // attached. Without one, all six views get a null listener.
        if ((dirtyFlags & 3L) != 0L && registerFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickHandler();
            }

            FragmentClickHandler = this.clickHandler.attachFragment(registerFragment);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.btnRegister.setOnClickListener(FragmentClickHandler);
            this.ivClearPhone.setOnClickListener(FragmentClickHandler);
            this.ivClearCode.setOnClickListener(FragmentClickHandler);
            this.ivShowPwd.setOnClickListener(FragmentClickHandler);
            this.tvGetCaptcha.setOnClickListener(FragmentClickHandler);
            this.tvAgreement.setOnClickListener(FragmentClickHandler);
        }

    }

    public static class ClickHandler implements View.OnClickListener {
        private RegisterFragment fragment;

        public RegisterBinding.ClickHandler attachFragment(RegisterFragment fragment) {
            // The same instance is reused across passes, so attaching again only swaps the target
            // fragment.
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on attachFragment having stored a non-null fragment. executeBindings installs
            // the handler only in that case.
            this.fragment.onClick(view);
        }
    }
}
