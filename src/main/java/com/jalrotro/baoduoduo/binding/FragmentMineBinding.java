package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.MineFragment;

/**
 * Binds the Mine tab with its included toolbar. The menu rows and the two buttons send their
 * clicks to the fragment's onClick.
 */
public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 is the total slot count and must match mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // layout_toolbar is included under the root (slot 0), and its binding lands in slot 9.
        sIncludes.setIncludes(0
                , new String[]{"layout_toolbar"}
                , new int[]{9}
                , new int[]{R.layout.layout_toolbar});
        // Four views are found by id at slots 10 to 13. ll_complete and ll_incomplete land in
        // completeLayout and incompleteLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 10);
        sViewsWithIds.put(R.id.tv_balance, 11);
        sViewsWithIds.put(R.id.ll_complete, 12);
        sViewsWithIds.put(R.id.ll_incomplete, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final LinearLayout completeLayout;
    @NonNull
    public final LinearLayout incompleteLayout;
    @Nullable
    private MineFragment fragment;
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Flag bits: 0x1 the fragment, 0x2 a full rebind.
     * It starts with every bit set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root, eight clickable views, the toolbar, then the four id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tag-found views 0 to 8 get their tags cleared; the id views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[9];
        // Marks the toolbar as held by this binding. Its binds run from executeBindings below.
        setContainedBinding(this.toolbar);
        this.tvPhone = (TextView) bindings[10];
        this.tvBalance = (TextView) bindings[11];
        this.completeLayout = (LinearLayout) bindings[12];
        this.incompleteLayout = (LinearLayout) bindings[13];
        setRootTag(root);
        // Schedules the first bind, which attaches all eight click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The full rebind is passed on to the toolbar, so both refresh together.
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
        // Work pending in the toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setFragment((MineFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable MineFragment fragment) {
        // The field is written before the flag is raised, so the bind that sees the flag reads
        // this fragment.
        this.fragment = fragment;
        synchronized (this) {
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
            // Read-and-clear under the lock; a set during the bind raises the flags for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, so all eight clicks are removed.
            if (fragment != null) {
                // One listener is created lazily and reused across binds.
                if (mFragmentOnClickAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentOnClickAndroidViewViewOnClickListener = mFragmentOnClickAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Two buttons and six menu rows share one listener, which passes the clicked view to
            // the fragment's onClick.
            this.mboundView1.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // The toolbar binds after this layout's own views, on every pass, even when no flag of
        // this binding is set.
        executeBindingsOn(toolbar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MineFragment value;

        public OnClickListenerImpl setValue(MineFragment value) {
            this.value = value;
            // Null in gives null out, so the views get no listener instead of one that throws.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this instance was attached through setValue.
            this.value.onClick(arg0);
        }
    }
}
