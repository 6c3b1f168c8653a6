/*
 * Controls status bar appearance and keeps an activity's content sized to the visible window.
 * assistActivity attaches a global layout listener to the first child of the content frame. On
 * each layout pass, that listener sets the child's height to the visible height when the window
 * has shrunk by more than a quarter, and to the full root height otherwise. setTransparent and
 * setTranslucent only change window flags and colour.
 */
package com.jalrotro.baoduoduo.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarHelper {
    private final Activity mActivity;
    private int usableHeightPrevious;
    private View childOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        // The instance is not stored; it stays reachable through the listener registered in the
        // constructor.
        new StatusBarHelper(activity);
    }

    /**
     * A fully transparent status bar, the page drawn under it.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // setStatusBarColor exists from API 21; the layout flags let the content draw under the
        // status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * A translucent (tinted) status bar, the page drawn under it.
     */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private StatusBarHelper(Activity activity) {
        mActivity = activity;
        // Requires the content frame to already hold a child, so call this after setContentView.
        childOfContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                StatusBarHelper.this.resizeChildOfContent();
            }
        });
    }

    private void resizeChildOfContent() {
        int usableHeight = computeUsableHeight();
        if (usableHeight != usableHeightPrevious) {
            int rootHeight = childOfContent.getRootView().getHeight();
            int heightDifference = rootHeight - usableHeight;
            // a drop of more than a quarter of the root height is taken as the soft keyboard showing
            if (heightDifference > rootHeight / 4) {
                // Example: root 1920, usable 1000, so the difference is 920 > 480 and the height
                // becomes 1000. With usable 1800 the difference is 120, so the height is restored
                // to 1920.
                frameLayoutParams.height = rootHeight - heightDifference;
            } else {
                frameLayoutParams.height = rootHeight;
            }
            childOfContent.requestLayout();
            // Stored so that repeated layout passes with the same height do not trigger another
            // requestLayout.
            usableHeightPrevious = usableHeight;
        }
    }

    private int computeUsableHeight() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        // With a translucent status bar the page starts at the screen top, so the usable height
        // runs from 0 to the visible bottom rather than excluding the status bar.
        if (isTranslucentStatus(mActivity)) {
            return rect.bottom;
        }
        return rect.bottom - rect.top;
    }

    private boolean isTranslucentStatus(Activity activity) {
        return (activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }
}
