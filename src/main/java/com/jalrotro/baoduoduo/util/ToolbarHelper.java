package com.jalrotro.baoduoduo.util;

import android.app.Activity;
import android.view.View;

import com.jalrotro.baoduoduo.binding.LayoutToolbarBinding;

/**
 * Sets a page's toolbar (layout_toolbar): its title, its back button and its bottom line. The back
 * button acts as the back key until a page sets its own listener.
 */
public class ToolbarHelper {
    private final LayoutToolbarBinding toolbar;

    public ToolbarHelper(final Activity activity, LayoutToolbarBinding toolbar) {
        this.toolbar = toolbar;
        // By default, back goes through the activity's onBackPressed, so the button behaves like
        // the back key.
        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        toolbar.titleView.setText(title);
    }

    public void setTitle(String title, boolean showBack) {
        setTitle(title);
        toolbar.backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title, boolean showBack, boolean showLine) {
        setTitle(title, showBack);
        toolbar.headerLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener takes the back button's clicks (id tv_left).
     */
    public void setTitle(String title, View.OnClickListener backListener) {
        setTitle(title);
        // Replaces the default listener for good. Later setTitle calls without a listener do not
        // restore it.
        toolbar.backButton.setOnClickListener(backListener);
    }

    /**
     * Only makes the button visible. A click still goes to whichever listener was set last.
     */
    public void showBackButton() {
        toolbar.backButton.setVisibility(View.VISIBLE);
    }
}
