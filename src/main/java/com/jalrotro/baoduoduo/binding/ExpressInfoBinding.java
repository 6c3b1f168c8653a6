/*
 * Binds an express delivery form to an ExpressVo and an ExpressInfoFragment. The constructor looks
 * up eight views. executeBindings copies four strings from the ExpressVo into text views and
 * attaches one shared click listener to the submit and track buttons. Each setter stores its
 * value, sets a dirty bit and requests a rebind; executeBindings later reads and clears those bits
 * under the object's lock and updates only the view groups whose bits are set. The listener
 * forwards each click, with the clicked view, to the fragment's onClick.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.order.ExpressInfoFragment;
import com.jalrotro.baoduoduo.vo.ExpressVo;

public class ExpressInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Views found by resource id rather than by binding tag; the express number input fills
        // slot 7 of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_express_no, 7);
    }

    private ExpressInfoClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private ExpressInfoFragment expressInfoFragment;
    @NonNull
    public final EditText expressNoInput;
    @Nullable
    private ExpressVo expressVo;
    @NonNull
    private final TextView addresseeText;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final NestedScrollView contentScroll;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView resInfoText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView trackButton;

    /**
     * Click bridge that holds the current fragment, so one instance can be reused while the
     * fragment changes.
     */
    public static class ExpressInfoClickListener implements View.OnClickListener {
        private ExpressInfoFragment value;

        /**
         * Points the listener at the fragment and returns itself, or returns null for a null
         * fragment, so the result can go straight to setOnClickListener.
         */
        public ExpressInfoClickListener withFragment(ExpressInfoFragment param) {
            this.value = param;
            return param == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view through, so the fragment receives both buttons' clicks
            // through this single instance.
            this.value.onClick(arg0);
        }
    }

    public ExpressInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 6 are tagged views, whose binding tags are cleared below; slot 7 is the
        // id-found input, which keeps its tag.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.submitButton = (Button) bindings[6];
        this.submitButton.setTag(null);
        this.expressNoInput = (EditText) bindings[7];
        this.contentScroll = (NestedScrollView) bindings[0];
        this.contentScroll.setTag(null);
        this.addresseeText = (TextView) bindings[1];
        this.addresseeText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.resInfoText = (TextView) bindings[4];
        this.resInfoText.setTag(null);
        this.trackButton = (TextView) bindings[5];
        this.trackButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all text views and both
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks used by executeBindings: 4&5=4 and 4&6=4, so a full
            // invalidation rebinds the texts and the listeners.
            this.dirtyFlags = 4;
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
        // Id 1 is the ExpressVo and id 5 is the fragment; any other id stores nothing and returns
        // false.
        if (1 == variableId) {
            setExpressVo((ExpressVo) variable);
        } else if (5 == variableId) {
            setExpressInfoFragment((ExpressInfoFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setExpressVo(@Nullable ExpressVo expressVo) {
        this.expressVo = expressVo;
        synchronized (this) {
            // Bit 1 lies only in mask 5 (1&5=1, 1&6=0), so a new ExpressVo refreshes the four
            // texts and leaves the listeners alone.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // Schedules a rebind; views are updated later in executeBindings, not here.
        super.requestRebind();
    }

    public void setExpressInfoFragment(@Nullable ExpressInfoFragment expressInfoFragment) {
        this.expressInfoFragment = expressInfoFragment;
        synchronized (this) {
            // Bit 2 lies only in mask 6 (2&5=0, 2&6=2), so only the button listeners are rebound.
            this.dirtyFlags |= 2;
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
            // Snapshot and clear under the lock, so a setter called during this pass sets a fresh
            // bit and requests another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so every view in this pass sees the same objects.
        ExpressVo expressVo = this.expressVo;
        ExpressInfoFragment expressInfoFragment = this.expressInfoFragment;
        String expressVoAddr = null;
        String expressVoResInfo = null;
        String expressVoAddressee = null;
        String expressVoPhone = null;
        // Bit 1: express info changed, bit 2: fragment changed, bit 4: everything dirty
        long expressVoFlags = dirtyFlags & 5;
        // With the flag set but a null ExpressVo, all four strings stay null and the text views
        // below are set to null.
        if (expressVoFlags != 0 && expressVo != null) {
            expressVoAddr = expressVo.getAddr();
            expressVoResInfo = expressVo.getResInfo();
            expressVoAddressee = expressVo.getAddressee();
            expressVoPhone = expressVo.getPhone();
        }
        ExpressInfoClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        long fragmentFlags = dirtyFlags & 6;
        // With a null fragment this block is skipped and the listener stays null, so both buttons
        // have their click handler removed.
        if (fragmentFlags != 0 && expressInfoFragment != null) {
            // One listener instance is reused across rebinds
            if (this.clickListener == null) {
                ExpressInfoClickListener expressInfoClickListener = new ExpressInfoClickListener();
                this.clickListener = expressInfoClickListener;
                fragmentOnClickAndroidViewViewOnClickListener = expressInfoClickListener;
            } else {
                fragmentOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            // Rebinding the shared instance means later clicks reach the current fragment, not a
            // previous one.
            fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(expressInfoFragment);
        }
        if (fragmentFlags != 0) {
            this.submitButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.trackButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Text views are written only when bit 1 or 4 is set, so a fragment change alone leaves
        // them as they are.
        if (expressVoFlags != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addresseeText, expressVoAddressee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, expressVoPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, expressVoAddr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resInfoText, expressVoResInfo);
        }
    }
}
