package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.order.OrderFragment;

/**
 * Binds the Orders tab with its included toolbar: the open/finished switch sends its clicks to the
 * fragment's onClick, and the list sits in a pull-to-refresh layout.
 */
public class FragmentOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root 0, the two radio buttons at 1 and 2 (they carry click bindings), the
        // toolbar include at 3, then the id-only refresh layout and list at 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"layout_toolbar"}
                , new int[]{3}
                , new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RadioButton mboundView1;
    @NonNull
    private final RadioButton mboundView2;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private OrderFragment fragment;
    /**
     * One listener is kept and re-pointed on each rebind instead of being created anew.
     */
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RadioButton) bindings[1];
        // The bound views have their layout tag cleared after mapBindings has found them.
        this.mboundView1.setTag(null);
        this.mboundView2 = (RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. The toolbar is invalidated as well, so both redraw
            // together.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending work too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the "fragment" variable id, matching notifyPropertyChanged(5) in setFragment. Other
        // ids return false.
        if (5 == variableId) {
            setFragment((OrderFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable OrderFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Flag set under the lock that executeBindings takes, so the change is not lost
            // between read and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        // 0x3 is either the fragment bit or a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, which removes the radio buttons' listeners
            // below.
            if (fragment != null) {
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both radio buttons share one listener. The fragment's onClick tells the open and
            // finished options apart by the view passed in.
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar's own pending bindings run after this layout's, in the same pass.
        executeBindingsOn(toolbar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private OrderFragment value;

        public OnClickListenerImpl setValue(OrderFragment value) {
            this.value = value;
            // Null in gives null out, so no listener is set that would call into a null fragment.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
