/*
 * Binds a MessageVo to a title and a content TextView, dimming both once the message has been
 * read. setMessage or setVariable stores the message and sets bit 1 of dirtyFlags; invalidateAll
 * sets bit 2. executeBindings clears the flags under the lock, derives isRead from the message,
 * picks a color for each view, and then writes text and color together.
 */
package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.vo.MessageVo;
import com.jalrotro.library.LibraryConstants;

public class MessageItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so hasPendingBindings is true until the first pass clears it.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MessageVo message;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvContent;

    static {
        sIncludes = null;
        // No extra views are looked up by id; slots 0 to 2 are the root, the title and the
        // content.
        sViewsWithIds = null;
    }

    public MessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 2 discards pending bits but still matches mask 3, so every view is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        boolean variableSet = true;
        switch (variableId) {
            case LibraryConstants.ITEM :
                setMessage((MessageVo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes the field before raising bit 1 so the scheduled pass reads the new message.
     */
    public void setMessage(@Nullable MessageVo message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(LibraryConstants.ITEM);
        super.requestRebind();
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
        // These zero colors are never applied: when mask 3 misses, no view is touched at all.
        int messageStateColor = 0;
        int messageTitleColor = 0;
        MessageVo message = this.message;
        // Defaults to false, so a null message is drawn with the unread colors.
        boolean isRead = false;
        String messageTitle = null;
        String messageContent = null;

        if ((dirtyFlags & 3) != 0) {

            // A null message leaves title and content null. Only getIsread() returning exactly 1
            // counts as read; 0 or any other value, for example 2, gives the unread colors.
            if (message != null) {
                // read message.title
                messageTitle = message.getTitle();
                // read message.content
                messageContent = message.getContent();
                // read message.isread
                isRead = message.getIsread() == 1;
            }
            if ((dirtyFlags & 3) != 0) {
                if (isRead) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read message.isread ? @color/gray_hint : @color/black_6
            messageStateColor = isRead ? getColorFromResource(tvContent, R.color.gray_hint) : getColorFromResource(tvContent, R.color.black_6);
            // read message.isread ? @color/gray_hint : @color/black_text
            messageTitleColor = isRead ? getColorFromResource(tvTitle, R.color.gray_hint) : getColorFromResource(tvTitle, R.color.black_text);
        }
        // Text and color of each view are written in the same pass, so both always reflect the
        // same message.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, messageTitle);
            this.tvTitle.setTextColor(messageTitleColor);
            TextViewBindingAdapter.setText(this.tvContent, messageContent);
            this.tvContent.setTextColor(messageStateColor);
        }
    }
}
