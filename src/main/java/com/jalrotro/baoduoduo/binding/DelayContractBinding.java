/*
 * Binds a contract-renewal screen to a DelayVo and a DelayContractFragment, with a toolbar layout
 * included inside it. Each setter ORs in its own dirty bit: 0x2 for the DelayVo and 0x4 for the
 * fragment, while 0x8 is the full rebind set by invalidateAll. executeBindings snapshots the
 * flags, refreshes the three text views only when the DelayVo or full-rebind bit is set, and
 * refreshes the button listener only when the fragment or full-rebind bit is set. It then runs the
 * toolbar's own pending bindings. invalidateAll and hasPendingBindings also pass through to the
 * toolbar binding.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.order.DelayContractFragment;
import com.jalrotro.baoduoduo.vo.DelayVo;

public class DelayContractBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    private final TextView renewalMoneyView;
    @NonNull
    private final TextView renewalDayView;
    @NonNull
    private final TextView renewalMoneyView2;
    @Nullable
    public final ToolbarBinding toolbar;
    @Nullable
    private DelayContractFragment delayContractFragment;
    @Nullable
    private DelayVo delayVo;
    /**
     * Created once a fragment is present and reused; only the fragment it forwards to changes.
     */
    private DelayContractClickListener delayContractClickListener;
    private long dirtyFlags = -1;

    static {
        // Declares that the view in slot 1, the LinearLayout, contains one include of
        // layout_toolbar, whose binding is stored in slot 6.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{6}, new int[]{R.layout.layout_toolbar});
    }

    public DelayContractBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View view) {
        // Unlike the other bindings, this passes 1 to the base constructor as the count of
        // observable fields.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[5];
        this.button.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.renewalMoneyView = (TextView) bindings[2];
        this.renewalMoneyView.setTag(null);
        this.renewalDayView = (TextView) bindings[3];
        this.renewalDayView.setTag(null);
        this.renewalMoneyView2 = (TextView) bindings[4];
        this.renewalMoneyView2.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[6];
        // Registering the toolbar as a contained binding ties it to this binding's lifecycle
        // alongside the calls below.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 replaces pending bits; both masks in executeBindings include it, so everything rebinds.
            dirtyFlags = 0x8L;
        }
        // The toolbar is invalidated as well, so a full rebind here also redoes its bindings.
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
        // Work pending only in the toolbar also counts, since this binding's pass runs the
        // toolbar's pass.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setDelayVo((DelayVo) variable);
        } else if (5 == variableId) {
            setDelayContractFragment((DelayContractFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelayVo(@Nullable final DelayVo delayVo) {
        this.delayVo = delayVo;
        synchronized (this) {
            // Marks only the text bindings, so the button listener is left alone on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setDelayContractFragment(@Nullable final DelayContractFragment delayContractFragment) {
        this.delayContractFragment = delayContractFragment;
        synchronized (this) {
            // Marks only the listener binding; the texts are not reread.
            dirtyFlags |= 0x4L;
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
        // Reading and zeroing under the lock keeps the setters, which also lock, from losing bits
        // set during this pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DelayVo delayVo = this.delayVo;
        final DelayContractFragment delayContractFragment = this.delayContractFragment;
        String delayVoRenewalMoney = null;
        String delayVoRenewalDay = null;
        DelayContractBinding.DelayContractClickListener delayContractFragmentOnClickAndroidViewViewOnClickListener = null;

        // 0xa is 0x8 | 0x2. Example: after only setDelayVo(v), the flags are 0x2; 0x2 & 0xa is 2,
        // so both values are read, while 0x2 & 0xc is 0 and the listener is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            if (delayVo != null) {
                // read delayVo.renewalMoney
                delayVoRenewalMoney = delayVo.getRenewalMoney();
                // read delayVo.renewalDay
                delayVoRenewalDay = delayVo.getRenewalDay();
            }
        }
        // 0xc is 0x8 | 0x4, so the listener is refreshed for a fragment change or a full rebind,
        // and only when the fragment is non-null.
        if ((dirtyFlags & 0xcL) != 0 && delayContractFragment != null) {

            if (delayContractClickListener == null) {
                delayContractClickListener = new DelayContractBinding.DelayContractClickListener();
            }
            delayContractFragmentOnClickAndroidViewViewOnClickListener = delayContractClickListener.setFragment(delayContractFragment);
        }
        // A null fragment leaves the local null, which clears the button's listener.
        if ((dirtyFlags & 0xcL) != 0) {

            this.button.setOnClickListener(delayContractFragmentOnClickAndroidViewViewOnClickListener);
        }
        // With a null DelayVo, the locals are still null, so all three texts are set to null; the
        // renewal money is shown in two views.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.renewalMoneyView, delayVoRenewalMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.renewalDayView, delayVoRenewalDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.renewalMoneyView2, delayVoRenewalMoney);
        }
        // Runs after this binding's own views are updated, so the toolbar's pending work goes out
        // in the same pass.
        executeBindingsOn(this.toolbar);
    }

    public static class DelayContractClickListener implements android.view.View.OnClickListener {
        private DelayContractFragment fragment;

        public DelayContractBinding.DelayContractClickListener setFragment(final DelayContractFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(final android.view.View view) {
            // Passes the clicked view on; in this layout only the button uses this listener.
            this.fragment.onClick(view);
        }
    }
}
