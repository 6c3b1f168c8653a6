/*
 * Binds the home screen layout to a HomeFragment and a DeviceVo. The layout holds a
 * pull-to-refresh root, a banner, a roll view, a seek bar and several money, term and interest
 * text views. The only binding work is on the submit button: executeBindings attaches one reusable
 * listener that forwards its clicks to the fragment's onClick. The other views are exposed as
 * public fields, with no binding logic here. setHomeFragment sets dirty bit 2 and requests a
 * rebind, and invalidateAll sets bit 4; executeBindings clears both under the lock.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.HomeFragment;
import com.jalrotro.baoduoduo.vo.DeviceVo;
import com.jalrotro.baoduoduo.widgets.FreeSwipeRefreshLayout;
import com.jalrotro.baoduoduo.widgets.RollView;
import com.youth.banner.Banner;

public class HomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Ten views found by resource id fill slots 2 to 11 of the bindings array; only slots 0
        // and 1 come from binding tags.
        viewsWithIds.put(R.id.root, 2);
        viewsWithIds.put(R.id.banner, 3);
        viewsWithIds.put(R.id.roll_view, 4);
        viewsWithIds.put(R.id.tv_money, 5);
        viewsWithIds.put(R.id.seek_bar, 6);
        viewsWithIds.put(R.id.tv_min_money, 7);
        viewsWithIds.put(R.id.tv_max_money, 8);
        viewsWithIds.put(R.id.tv_term, 9);
        viewsWithIds.put(R.id.rl_view_interest, 10);
        viewsWithIds.put(R.id.tv_interest, 11);
    }

    @NonNull
    public final Banner banner;
    private HomeClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1;
    @Nullable
    private DeviceVo deviceVo;
    @NonNull
    public final TextView interestText;
    @Nullable
    private HomeFragment homeFragment;
    @NonNull
    public final TextView maxMoneyText;
    @NonNull
    public final TextView minMoneyText;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final RollView rollView;
    @NonNull
    public final LinearLayout rollContainer;
    @NonNull
    public final FreeSwipeRefreshLayout rootLayout;
    @NonNull
    public final RelativeLayout rlViewInterest;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView termText;

    /**
     * Click bridge holding the current fragment; one instance is kept in clickListener and
     * retargeted on each rebind.
     */
    public static class HomeClickListener implements View.OnClickListener {
        private HomeFragment value;

        /**
         * Returns null for a null fragment, so the submit button's handler is cleared in that
         * case.
         */
        public HomeClickListener withFragment(HomeFragment param) {
            this.value = param;
            return param == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment.
            this.value.onClick(arg0);
        }
    }

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the tagged root and submit button have their tags cleared, and the
        // id-found views keep theirs.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.banner = (Banner) bindings[3];
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.rootLayout = (FreeSwipeRefreshLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlViewInterest = (RelativeLayout) bindings[10];
        this.rollView = (RollView) bindings[4];
        this.rollContainer = (LinearLayout) bindings[2];
        this.seekBar = (SeekBar) bindings[6];
        this.interestText = (TextView) bindings[11];
        this.maxMoneyText = (TextView) bindings[8];
        this.minMoneyText = (TextView) bindings[7];
        this.moneyText = (TextView) bindings[5];
        this.termText = (TextView) bindings[9];
        setRootTag(root);
        // Makes the first executeBindings attach the submit listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit; the setter uses 2 and executeBindings tests mask 6,
            // so either bit rebinds the listener (4&6=4, 2&6=2).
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
        // Id 2 maps to the device and id 5 to the fragment; any other id stores nothing and
        // returns false.
        if (2 == variableId) {
            setDeviceVo((DeviceVo) variable);
        } else if (5 == variableId) {
            setHomeFragment((HomeFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    // The device is stored only; no view is bound to it
    public void setDeviceVo(@Nullable DeviceVo deviceVo) {
        this.deviceVo = deviceVo;
    }

    public void setHomeFragment(@Nullable HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        synchronized (this) {
            // Bit 2 lies in mask 6, so the next pass rebinds the submit listener.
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
            // Snapshot and clear under the lock, so a setter called during binding sets a fresh
            // bit and requests another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        HomeFragment homeFragment = this.homeFragment;
        // For example, after setHomeFragment dirtyFlags is 2, and 2&6=2, so the block runs
        // whenever the fragment is non-null.
        if ((dirtyFlags & 6) != 0 && homeFragment != null) {
            // One listener instance is reused across rebinds
            if (this.clickListener == null) {
                HomeClickListener homeClickListener = new HomeClickListener();
                this.clickListener = homeClickListener;
                fragmentOnClickAndroidViewViewOnClickListener = homeClickListener;
            } else {
                fragmentOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(homeFragment);
        }
        if ((dirtyFlags & 6) != 0) {
            // When the fragment is null the listener is null here and the submit button loses its
            // click handler.
            this.submitButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }

}
