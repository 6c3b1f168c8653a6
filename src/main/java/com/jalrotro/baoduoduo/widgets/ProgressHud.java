/*
 * Keeps one KProgressHUD in a static field, shared across callers. showWithMessage builds a new
 * non-cancellable, dimmed spinner unless one is already showing. dismiss closes it and clears the
 * field, so the next show builds a fresh one.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.annotation.Nullable;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Shows and dismisses a shared loading dialog.
 */

public class ProgressHud {
    private static @Nullable
    KProgressHUD loadingHud;

    public static void show(Context context) {
        showWithMessage(context, null);
    }

    public static void showWithMessage(Context context, @Nullable String message) {
        if (context == null) throw new NullPointerException("context==null");
        // When a HUD is already showing, it is shown again unchanged, so the new message and
        // context are not applied.
        if (loadingHud != null && loadingHud.isShowing()) {
            loadingHud.show();
        } else {
            loadingHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(false)
                    .setDimAmount(0.5f)
                    .show();
        }

    }


    public static void dismiss() {
        if (loadingHud != null) {
            loadingHud.dismiss();
            loadingHud = null;
        }
    }
}
