/*
 * Binds a profile completion screen with five clickable items (real name, contact, operator, bank,
 * sesame), each paired with a status icon, plus an included toolbar. setFragment stores a
 * PerfectInfoFragment, sets bit 0x4 and requests a rebind. invalidateAll sets 0x8 and also
 * invalidates the toolbar. executeBindings reacts to either bit by pointing all five items at one
 * shared listener that forwards clicks to the fragment, then runs the toolbar's pending bindings.
 * The status icons are exposed as fields only; nothing here writes to them.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.info.PerfectInfoFragment;
import com.jalrotro.baoduoduo.vo.PerfectInfoStatusVo;

public class PerfectInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fourteen matches the slot count given to mapBindings. The view at slot 1 includes
        // layout_toolbar, whose binding goes to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1
                , new String[]{"layout_toolbar"}
                , new int[]{7}
                , new int[]{R.layout.layout_toolbar});
        // Slots 8 to 13 hold views reached only by id: the indicator layout and the five status
        // icons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_indicator_seekbar, 8);
        sViewsWithIds.put(R.id.tv_real_status, 9);
        sViewsWithIds.put(R.id.tv_contact_status, 10);
        sViewsWithIds.put(R.id.tv_operator_status, 11);
        sViewsWithIds.put(R.id.tv_bank_status, 12);
        sViewsWithIds.put(R.id.tv_sesame_status, 13);
    }

    @NonNull
    public final RelativeLayout realNameItem;
    @NonNull
    public final RelativeLayout contactItem;
    @NonNull
    public final RelativeLayout operatorItem;
    @NonNull
    public final RelativeLayout bankItem;
    @NonNull
    public final RelativeLayout sesameItem;
    @NonNull
    public final LinearLayout indicatorLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final ImageView bankStatusIcon;
    @NonNull
    public final ImageView contactStatusIcon;
    @NonNull
    public final ImageView operatorStatusIcon;
    @NonNull
    public final ImageView realStatusIcon;
    @NonNull
    public final ImageView sesameStatusIcon;
    @Nullable
    private PerfectInfoStatusVo statusVo;
    @Nullable
    private PerfectInfoFragment perfectInfoFragment;

    /**
     * Created on the first bind that has a fragment and reused afterwards; each later bind only
     * swaps its target.
     */
    private PerfectInfoClickListener clickListener;

    private long dirtyFlags = -1L;

    public PerfectInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 1);
        // Each cast must match the layout's type at that slot; slot 7 holds the toolbar's binding
        // rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.realNameItem = (RelativeLayout) bindings[3];
        this.realNameItem.setTag(null);
        this.contactItem = (RelativeLayout) bindings[5];
        this.contactItem.setTag(null);
        this.operatorItem = (RelativeLayout) bindings[4];
        this.operatorItem.setTag(null);
        this.bankItem = (RelativeLayout) bindings[2];
        this.bankItem.setTag(null);
        this.sesameItem = (RelativeLayout) bindings[6];
        this.sesameItem.setTag(null);
        this.indicatorLayout = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[7];
        // Links the toolbar as a child, so executeBindingsOn in executeBindings can run its
        // bindings.
        setContainedBinding(this.toolbarBinding);
        this.bankStatusIcon = (ImageView) bindings[12];
        this.contactStatusIcon = (ImageView) bindings[10];
        this.operatorStatusIcon = (ImageView) bindings[11];
        this.realStatusIcon = (ImageView) bindings[9];
        this.sesameStatusIcon = (ImageView) bindings[13];
        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x8 meets the 0xc mask, so the first pass wires all five item listeners.
            dirtyFlags = 0x8L;
        }
        // Invalidating the toolbar here keeps a full refresh from leaving its bound values stale.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 goes to setStatusVo and id 5 to setFragment; any other id returns false.
        if (1 == variableId) {
            setStatusVo((PerfectInfoStatusVo) variable);
        }
        else if (5 == variableId) {
            setFragment((PerfectInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatusVo(@Nullable PerfectInfoStatusVo statusVo) {
        this.statusVo = statusVo;
    }

    public void setFragment(@Nullable PerfectInfoFragment perfectInfoFragment) {
        this.perfectInfoFragment = perfectInfoFragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * 用来和 {@link PerfectInfoFragment} 进行绑定
     */
    public static class PerfectInfoClickListener implements View.OnClickListener {
        private PerfectInfoFragment value;

        /**
         * A null fragment gives null, which leaves the items without a listener. A non-null
         * fragment replaces the target of the reused instance.
         */
        public PerfectInfoClickListener bindFragment(PerfectInfoFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The fragment receives the clicked view and must tell the five items apart by it.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PerfectInfoFragment perfectInfoFragment = this.perfectInfoFragment;
        com.jalrotro.baoduoduo.binding.PerfectInfoBinding.PerfectInfoClickListener perfectInfoFragmentClickAndroidViewViewOnClickListener = null;

        // 0xc is the fragment bit 0x4 plus the refresh bit 0x8. A null fragment leaves the
        // listener null, which clears the items' click listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            if (perfectInfoFragment != null) {
                if (clickListener == null) {
                    clickListener = new PerfectInfoClickListener();
                }
                perfectInfoFragmentClickAndroidViewViewOnClickListener = clickListener.bindFragment(perfectInfoFragment);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.realNameItem.setOnClickListener(perfectInfoFragmentClickAndroidViewViewOnClickListener);

            this.contactItem.setOnClickListener(perfectInfoFragmentClickAndroidViewViewOnClickListener);

            this.operatorItem.setOnClickListener(perfectInfoFragmentClickAndroidViewViewOnClickListener);

            this.bankItem.setOnClickListener(perfectInfoFragmentClickAndroidViewViewOnClickListener);

            this.sesameItem.setOnClickListener(perfectInfoFragmentClickAndroidViewViewOnClickListener);
        }
        // Runs the toolbar's bindings after this binding's own, within the same pass.
        executeBindingsOn(this.toolbarBinding);
    }

}
