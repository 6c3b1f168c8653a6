/*
 * Binds a login layout to a LoginFragment. One reusable click listener is attached to the login
 * button, the show-password image and the register text, and each click reaches the fragment's
 * onClick with the clicked view. The phone label and password input are found by id and exposed
 * with no binding logic here. setLoginFragment sets dirty bit 1 and invalidateAll sets bit 2;
 * executeBindings clears both under the lock and reattaches the listener when either was set.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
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
import com.jalrotro.baoduoduo.ui.fragment.LoginFragment;

public class LoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The phone label and password input are found by id into slots 4 and 5.
        viewsWithIds.put(R.id.tv_phone, 4);
        viewsWithIds.put(R.id.et_pwd, 5);
    }

    private LoginClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final Button loginButton;
    @Nullable
    private LoginFragment loginFragment;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final EditText pwdInput;
    @NonNull
    public final TextView registerText;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView showPwdImage;

    /**
     * Click bridge shared by the three clickable views; it holds the current fragment.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private LoginFragment value;

        /**
         * Returns null for a null fragment, so all three views have their handlers cleared.
         */
        public LoginClickListener withFragment(LoginFragment param) {
            this.value = param;
            return param == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view, so the fragment receives clicks from all three views
            // through this one instance.
            this.value.onClick(arg0);
        }
    }

    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 are tagged (root, show-password image, register text, login button) and
        // have their tags cleared; slots 4 and 5 are the id-found views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.pwdInput = (EditText) bindings[5];
        this.showPwdImage = (ImageView) bindings[1];
        this.showPwdImage.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.phoneLabel = (TextView) bindings[4];
        this.registerText = (TextView) bindings[2];
        this.registerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5, the fragment, is accepted; every other id returns false.
        if (5 != variableId) {
            variableSet = false;
        } else {
            setLoginFragment((LoginFragment) variable);
        }
        return variableSet;
    }

    public void setLoginFragment(@Nullable LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
        synchronized (this) {
            // 1&3=1, so the next pass reattaches the listener for the new fragment.
            this.dirtyFlags |= 1;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a setter running during binding sets a fresh
            // bit and requests another pass.
            this.dirtyFlags = 0;
        }
        LoginClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        LoginFragment loginFragment = this.loginFragment;
        // Either bit passes mask 3, for example after invalidateAll 2&3=2; with a null fragment
        // the listener stays null.
        if ((dirtyFlags & 3) != 0 && loginFragment != null) {
            // One listener instance is reused across rebinds
            if (this.clickListener == null) {
                LoginClickListener loginClickListener = new LoginClickListener();
                this.clickListener = loginClickListener;
                fragmentOnClickAndroidViewViewOnClickListener = loginClickListener;
            } else {
                fragmentOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(loginFragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // The same listener, or null, goes to all three views in one step, so they always
            // share one handler state.
            this.loginButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.showPwdImage.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.registerText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

}
