/*
 * Holds direct references to the views of a home screen layout: a title bar, month and year
 * labels, a pay key and value pair, and a tab strip over a view pager. Every view is found by
 * resource id, and no value is written to any view; executeBindings only clears the dirty flags. A
 * fragment passed under variable id 5 is stored in a field.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.packingui.PackHomeFragment;

public class PackHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_mouth, 2);
        sViewsWithIds.put(R.id.tv_, 3);
        sViewsWithIds.put(R.id.year, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tv_pay_key, 6);
        sViewsWithIds.put(R.id.tv_pay_value, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView monthView;
    @NonNull
    public final TextView payKeyView;
    @NonNull
    public final TextView payValueView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView yearView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private PackHomeFragment packHomeFragment;

    /**
     * Starts with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public PackHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {

        super(bindingComponent, view, 0);
        // Ten slots hold the root at 0 plus the nine id-mapped views at 1 to 9. Each cast must
        // match the layout's view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has its tag cleared; the other views are reached by id.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[8];
        this.titleView = (TextView) bindings[3];
        this.monthView = (TextView) bindings[2];
        this.payKeyView = (TextView) bindings[6];
        this.payValueView = (TextView) bindings[7];
        this.viewPager = (ViewPager) bindings[9];
        this.yearView = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, so hasPendingBindings stays true until the next
            // executeBindings clears it.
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
        // Only id 5 is accepted; any other id returns false.
        boolean variableSet = true;
        if (5 == variableId) {
            setPackHomeFragment((PackHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPackHomeFragment(@Nullable PackHomeFragment packHomeFragment) {
        this.packHomeFragment = packHomeFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock. Nothing else runs, since no view
        // in this layout receives a bound value.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
