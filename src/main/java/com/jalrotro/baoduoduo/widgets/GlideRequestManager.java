package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Glide的管理器
 */
public final class GlideRequestManager {

    /**
     * The cast assumes the manager created for this context or fragment is a GlideRequestManager2.
     * Any other type throws ClassCastException.
     */
    @NonNull
    public static GlideRequestManager2 withContext(@NonNull Context context) {
        return (GlideRequestManager2) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager2 withFragment(@NonNull Fragment fragment) {
        return (GlideRequestManager2) com.bumptech.glide.Glide.with(fragment);

    }
}
