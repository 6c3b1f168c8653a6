/*
 * Binds a feedback layout to a FeedbackFragment, whose onClick receives the submit button's clicks
 * through one reusable listener. The constructor maps four views: the root and submit button by
 * binding tag, the content input and count text by resource id. setFeedbackFragment stores the
 * fragment, sets dirty bit 1 and requests a rebind. executeBindings clears the bits under the lock
 * and, if any bit was set, reattaches the listener.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.ui.fragment.FeedbackFragment;

public class FeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The content input and count text are found by id into slots 2 and 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_content, 2);
        viewsWithIds.put(R.id.tv_count, 3);
    }

    private FeedbackClickListener clickListener;
    @NonNull
    public final AppCompatEditText contentInput;
    @NonNull
    public final TextView countText;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 2.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private FeedbackFragment feedbackFragment;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button submitButton;

    public static class FeedbackClickListener implements View.OnClickListener {
        private FeedbackFragment value;

        /**
         * Returns null for a null fragment, which executeBindings then hands to setOnClickListener
         * to clear the handler.
         */
        public FeedbackClickListener withFragment(FeedbackFragment param) {
            this.value = param;
            return param == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the fragment.
            this.value.onClick(arg0);
        }
    }

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 and 1 are tagged views, whose tags are cleared below; slots 2 and 3 come from
        // viewsWithIds and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.contentInput = (AppCompatEditText) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.countText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the setter uses bit 1, and executeBindings tests
            // both with mask 3.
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
        // Only id 5, the fragment, is accepted; any other id returns false.
        if (5 == variableId) {
            setFeedbackFragment((FeedbackFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeedbackFragment(@Nullable FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
        synchronized (this) {
            // 1&3=1, so the next executeBindings reattaches the listener for the new fragment.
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
            // Snapshot and clear under the lock, so a setter running during binding schedules
            // another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        FeedbackFragment feedbackFragment = this.feedbackFragment;
        // Either bit passes mask 3, for example after invalidateAll 2&3=2; with a null fragment
        // the listener stays null.
        if ((dirtyFlags & 3) != 0 && feedbackFragment != null) {
            // One listener instance is reused across rebinds
            if (this.clickListener == null) {
                FeedbackClickListener feedbackClickListener = new FeedbackClickListener();
                this.clickListener = feedbackClickListener;
                fragmentOnClickAndroidViewViewOnClickListener = feedbackClickListener;
            } else {
                fragmentOnClickAndroidViewViewOnClickListener = this.clickListener;
            }
            // The stored instance is retargeted, so clicks follow the current fragment.
            fragmentOnClickAndroidViewViewOnClickListener = fragmentOnClickAndroidViewViewOnClickListener.withFragment(feedbackFragment);
        }
        if ((dirtyFlags & 3) != 0) {
            // A null listener here removes the button's click handler.
            this.submitButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
    }
}
