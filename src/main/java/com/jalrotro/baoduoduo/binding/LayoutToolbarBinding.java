package com.jalrotro.baoduoduo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of layout_toolbar, in the generated split of a binding and its implementation:
 * {@link ToolbarBinding} is the implementation that DataBinderMapperImpl creates for the layout, so
 * a binding typed either way holds the same object.
 */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
    /**
     * The back target (id tv_left): the view that a page's back listener is set on.
     */
    @NonNull
    public final LinearLayout backButton;
    /**
     * The "返回" label inside backButton.
     */
    @NonNull
    public final TextView backView;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final View headerLine;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView tvWebLeft;

    protected LayoutToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout backButton, TextView backView, TextView closeButton,
                                   View headerLine, TextView rightView, TextView titleView, TextView tvWebLeft) {
        // _localFieldCount goes to ViewDataBinding as the number of observed fields. The views are
        // found by the subclass and are only stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.backView = backView;
        this.closeButton = closeButton;
        this.headerLine = headerLine;
        this.rightView = rightView;
        this.titleView = titleView;
        this.tvWebLeft = tvWebLeft;
    }
}
