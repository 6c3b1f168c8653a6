package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Glide的管理器
 */
public final class GlideRequestManager {

    /**
     * The cast assumes the manager created for this context or fragment is a GlideRequests.
     * Any other type throws ClassCastException.
     */
    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);

    }
}
