/*
 * Binds a profile-style menu screen that includes a toolbar layout. The constructor maps twelve
 * slots, wraps the included toolbar as a child ToolbarBinding and invalidates both. Setting a
 * PackingMineFragment marks bit 0x2 and requests a rebind. executeBindings then points six
 * clickable views at one shared listener that forwards to the fragment, and finally runs the
 * toolbar's pending bindings. invalidateAll and hasPendingBindings also reach into the toolbar, so
 * the child is refreshed and checked together with this binding.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.packingui.PackingMineFragment;

public class PackingMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve matches the slot count passed to mapBindings. The entry below says the view at
        // slot 1 includes layout_toolbar, whose binding is placed at slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
                , new String[]{"layout_toolbar"}
                , new int[]{8}
                , new int[]{R.layout.layout_toolbar});
        // Views reached only by id take slots 9 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 9);
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.tv_version, 11);
    }

    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView bankCardView;
    @NonNull
    private final TextView aboutUsView;
    @Nullable
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final LinearLayout menuItemOne;
    @NonNull
    public final LinearLayout menuItemTwo;
    @NonNull
    public final LinearLayout menuItemThree;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final LinearLayout menuItemFour;
    @NonNull
    public final TextView versionView;
    @Nullable
    private PackingMineFragment packingMineFragment;
    private PackingMineClickListener clickListener;

    private long dirtyFlags = -1L;

    public PackingMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.layoutTop = (LinearLayout) bindings[9];
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.bankCardView = (TextView) bindings[3];
        this.bankCardView.setTag(null);
        this.aboutUsView = (TextView) bindings[5];
        this.aboutUsView.setTag(null);
        // Slot 8 holds the toolbar's own binding object, not a view.
        this.toolbarBinding = (ToolbarBinding) bindings[8];
        // Links the toolbar to this binding as a child, so its bindings are driven from here
        // through executeBindingsOn.
        setContainedBinding(this.toolbarBinding);
        this.menuItemOne = (LinearLayout) bindings[4];
        this.menuItemOne.setTag(null);
        this.menuItemTwo = (LinearLayout) bindings[2];
        this.menuItemTwo.setTag(null);
        this.menuItemThree = (LinearLayout) bindings[7];
        this.menuItemThree.setTag(null);
        this.phoneView = (TextView) bindings[10];
        this.menuItemFour = (LinearLayout) bindings[6];
        this.menuItemFour.setTag(null);
        this.versionView = (TextView) bindings[11];
        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x4 meets the 0x6 mask in executeBindings, so the first pass wires every listener.
            dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too; otherwise a full refresh would leave its bound values
        // stale.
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
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled; any other id returns false.
        if (5 == variableId) {
            setPackingMineFragment((PackingMineFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPackingMineFragment(@Nullable PackingMineFragment packingMineFragment) {
        this.packingMineFragment = packingMineFragment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * 用来和 {@link PackingMineFragment} 进行绑定
     */
    public static class PackingMineClickListener implements View.OnClickListener {
        private PackingMineFragment value;

        /**
         * A null fragment gives null, so the views get no listener. Otherwise the same instance is
         * returned with its target replaced.
         */
        public PackingMineClickListener bindFragment(PackingMineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The fragment receives the clicked view and must tell the six menu views apart by it.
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

        PackingMineFragment packingMineFragment = this.packingMineFragment;
        com.jalrotro.baoduoduo.binding.PackingMineBinding.PackingMineClickListener packingMineFragmentClickAndroidViewViewOnClickListener = null;

        // 0x6 joins the fragment bit 0x2 and the refresh bit 0x4. When the fragment is null, the
        // listener stays null and the views' click listeners are cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            if (packingMineFragment != null) {
                if (clickListener == null) {
                    clickListener = new PackingMineClickListener();
                }
                packingMineFragmentClickAndroidViewViewOnClickListener = clickListener.bindFragment(packingMineFragment);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.bankCardView.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);

            this.aboutUsView.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);

            this.menuItemOne.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);
            this.menuItemTwo.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);
            this.menuItemThree.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);
            this.menuItemFour.setOnClickListener(packingMineFragmentClickAndroidViewViewOnClickListener);
        }
        // Runs after this binding's own updates, so the toolbar's pending bindings are applied in
        // the same pass.
        executeBindingsOn(this.toolbarBinding);
    }

}
