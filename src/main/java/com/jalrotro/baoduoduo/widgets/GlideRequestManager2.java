package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Request manager that hands out GlideRequestBuilder instances and stores its options as
 * GlideRequestOptions.
 */
public class GlideRequestManager2 extends com.bumptech.glide.i {
    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h aN() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h aO() {
        return asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h j(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h j(@Nullable Object model) {
        return load(model);
    }

    public GlideRequestManager2(
        @NonNull com.bumptech.glide.e glide,
        @NonNull com.bumptech.glide.manager.h requestTracker,
        @NonNull com.bumptech.glide.manager.l treeNode,
        @NonNull Context context
    ) {
        super(glide, requestTracker, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made here shares this manager and its em.
        return new GlideRequestBuilder<ResourceType>(em, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only if the superclass builds this builder through j(Class), which is
        // routed to asType here.
        return (GlideRequestBuilder<Bitmap>) super.aN();
    }
    
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.aO();
    }
    
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.j(model);
    }

    @Override
    protected void b(@NonNull com.bumptech.glide.request.e toSet) {
        // Options of any other type are merged into a fresh GlideRequestOptions. What reaches
        // super.b is therefore always this type, which the casts in GlideRequestBuilder depend on.
        if (toSet instanceof GlideRequestOptions) {
            super.b(toSet);
        } else {
            super.b(new GlideRequestOptions().apply(toSet));
        }
    }
    
}
