/*
 * Binds a form layout that includes a toolbar. Three text fields are filled from a RealNameInfoVo,
 * and eight clickable views forward to a RealNameFragment. Each input has its own dirty bit
 * (userInfo 2, fragment 4), and invalidateAll sets 8. That lets executeBindings redo only the text
 * (mask 10) or only the listeners (mask 12). The toolbar is a child binding that is invalidated,
 * checked for pending work and executed together with this one.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.info.RealNameFragment;
import com.jalrotro.baoduoduo.vo.RealNameInfoVo;

public class RealNameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view in slot 1 contains one include of layout_toolbar, whose binding
        // goes into slot 13.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{13}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_education, 14);
        sViewsWithIds.put(R.id.tv_marriage, 15);
        sViewsWithIds.put(R.id.tv_address, 16);
        sViewsWithIds.put(R.id.tv_live_time, 17);
        sViewsWithIds.put(R.id.browser, 18);
    }

    @NonNull
    public final FrameLayout flBrowser;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etCardNo;
    @NonNull
    public final EditText etName;
    @NonNull
    public final PhotoView pvIdFront;
    @NonNull
    public final PhotoView pvIdBack;
    @NonNull
    public final PhotoView pvIdHand;
    @NonNull
    public final LinearLayout llPicker1;
    @NonNull
    public final LinearLayout llPicker2;
    @NonNull
    public final LinearLayout llPicker3;
    @NonNull
    public final LinearLayout llPicker4;
    @NonNull
    private final FrameLayout flRoot;
    @NonNull
    private final LinearLayout llContent;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvEducation;
    @NonNull
    public final TextView tvLiveTime;
    @NonNull
    public final TextView tvMarriage;
    private long mDirtyFlags = -1;
    @Nullable
    private RealNameInfoVo userInfo;
    @Nullable
    private RealNameFragment fragment;
    private RealNameBinding.ClickHandler clickHandler;

    public RealNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The last argument, 1, reserves one local observable field slot. onFieldChange still
        // ignores every change.
        super(bindingComponent, view, 1);
        Object[] views = mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds);
        // Views found by id (slots 14 to 18) keep their tags. Only tagged views are cleared below.
        this.flBrowser = (FrameLayout) views[18];
        this.btnNext = (Button) views[12];
        this.btnNext.setTag(null);
        this.etAddress = (EditText) views[10];
        this.etAddress.setTag(null);
        this.etCardNo = (EditText) views[6];
        this.etCardNo.setTag(null);
        this.etName = (EditText) views[5];
        this.etName.setTag(null);
        this.pvIdFront = (PhotoView) views[2];
        this.pvIdFront.setTag(null);
        this.pvIdBack = (PhotoView) views[4];
        this.pvIdBack.setTag(null);
        this.pvIdHand = (PhotoView) views[3];
        this.pvIdHand.setTag(null);
        this.llPicker1 = (LinearLayout) views[7];
        this.llPicker1.setTag(null);
        this.llPicker2 = (LinearLayout) views[8];
        this.llPicker2.setTag(null);
        this.llPicker3 = (LinearLayout) views[9];
        this.llPicker3.setTag(null);
        this.llPicker4 = (LinearLayout) views[11];
        this.llPicker4.setTag(null);
        this.flRoot = (FrameLayout) views[0];
        this.flRoot.setTag(null);
        this.llContent = (LinearLayout) views[1];
        this.llContent.setTag(null);
        this.toolbar = (ToolbarBinding) views[13];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        this.tvAddress = (TextView) views[16];
        this.tvEducation = (TextView) views[14];
        this.tvLiveTime = (TextView) views[17];
        this.tvMarriage = (TextView) views[15];
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind flag. It lies inside both mask 10 and mask 12, so the next
            // pass refreshes the text and the listeners.
            this.mDirtyFlags = 8L;
        }

        // The child is invalidated as well, because its dirty bits are kept separately from these.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the toolbar alone counts as pending work for this binding.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean successConsumed = false;
        // Id 1 goes to setUserInfo and id 5 goes to setFragment. Any other id returns false.
        if (1 == variableId) {
            this.setUserInfo((RealNameInfoVo) variable);
            successConsumed = true;
        } else if (5 == variableId) {
            this.setFragment((RealNameFragment) variable);
            successConsumed = true;
        }

        return successConsumed;
    }

    public void setUserInfo(@Nullable RealNameInfoVo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Only bit 2 is set, so the next pass refreshes the three text fields and leaves the
            // listeners alone.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFragment(@Nullable RealNameFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 4 selects only the listener branch.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(5);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // mask 10: userInfo changed or full rebind; mask 12: fragment changed or full rebind
        RealNameInfoVo userInfo = this.userInfo;
        RealNameFragment realNameFragment = this.fragment;
        String userInfoGetUserName = null;
        String userInfoUserAddress = null;
        String userInfoUserCardNo = null;
        // Example: flags 2 give 2 & 10 = 2 and 2 & 12 = 0, so the getters run and the listeners
        // are skipped. A null userInfo skips the getters, and the three fields receive null
        // strings below.
        if ((dirtyFlags & 10L) != 0L && userInfo != null) {
            userInfoUserAddress = userInfo.getUserAddress();
            userInfoUserCardNo = userInfo.getUserCardNo();
            userInfoGetUserName = userInfo.getUserName();
        }

        RealNameBinding.ClickHandler FragmentClickHandler = null;
        // With flag 4 or 8 set and a fragment present, one ClickHandler is created lazily and
        // reused. A null fragment leaves the handler variable null, so the listeners are removed.
        if ((dirtyFlags & 12L) != 0L && realNameFragment != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new RealNameBinding.ClickHandler();
            }

            FragmentClickHandler = this.clickHandler.attachFragment(realNameFragment);
        }

        if ((dirtyFlags & 12L) != 0L) {
            this.btnNext.setOnClickListener(FragmentClickHandler);
            this.pvIdFront.setOnClickListener(FragmentClickHandler);
            this.pvIdBack.setOnClickListener(FragmentClickHandler);
            this.pvIdHand.setOnClickListener(FragmentClickHandler);
            this.llPicker1.setOnClickListener(FragmentClickHandler);
            this.llPicker2.setOnClickListener(FragmentClickHandler);
            this.llPicker3.setOnClickListener(FragmentClickHandler);
            this.llPicker4.setOnClickListener(FragmentClickHandler);
        }

        if ((dirtyFlags & 10L) != 0L) {
            // The adapter skips the write when the text content is unchanged.
            TextViewBindingAdapter.setText(this.etAddress, userInfoUserAddress);
            TextViewBindingAdapter.setText(this.etCardNo, userInfoUserCardNo);
            TextViewBindingAdapter.setText(this.etName, userInfoGetUserName);
        }

        // Runs the toolbar's pending bindings on every pass, after this binding's own views.
        this.executeBindingsOn(this.toolbar);
    }

    public static class ClickHandler implements View.OnClickListener {
        private RealNameFragment fragment;

        public RealNameBinding.ClickHandler attachFragment(RealNameFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Each of the eight views passes itself, so the fragment tells them apart by the view.
            this.fragment.onClick(view);
        }
    }
}
