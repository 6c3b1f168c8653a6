package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Request builder whose option setters keep the stored options as GlideRequestOptions.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.h<TranscodeType> implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h a(@Nullable com.bumptech.glide.request.d requestListener) {
        return listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h a(@NonNull com.bumptech.glide.request.e other) {
        return apply(other);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.h aK() {
        return copy();
    }

    @Override
    @CheckResult
    public Object clone() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.h j(@Nullable Object model) {
        return load(model);
    }

    /**
     * Package-private; instances come from GlideRequestManager2.asType.
     */
    GlideRequestBuilder(
        @NonNull com.bumptech.glide.e glide,
        @NonNull com.bumptech.glide.i requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.e other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.d<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.a(listener);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.j(model);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy() {
        return (GlideRequestBuilder<TranscodeType>) super.aK();
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.h strategy) {
        // If aJ() is already a GlideRequestOptions, the change goes through it. Otherwise eZ is
        // first copied into a new GlideRequestOptions, so after this setter eZ holds that type.
        if (aJ() instanceof GlideRequestOptions) {
            eZ = ((GlideRequestOptions) aJ()).diskCacheStrategy(strategy);
        } else {
            eZ = new GlideRequestOptions().apply(eZ).diskCacheStrategy(strategy);
        }
        // Returns this builder itself, not a copy. placeholder, fallback, error and
        // skipMemoryCache follow the same pattern.
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (aJ() instanceof GlideRequestOptions) {
            eZ = ((GlideRequestOptions) aJ()).placeholder(resourceId);
        } else {
            eZ = new GlideRequestOptions().apply(eZ).placeholder(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        if (aJ() instanceof GlideRequestOptions) {
            eZ = ((GlideRequestOptions) aJ()).fallback(resourceId);
        } else {
            eZ = new GlideRequestOptions().apply(eZ).fallback(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        if (aJ() instanceof GlideRequestOptions) {
            eZ = ((GlideRequestOptions) aJ()).error(resourceId);
        } else {
            eZ = new GlideRequestOptions().apply(eZ).error(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if (aJ() instanceof GlideRequestOptions) {
            eZ = ((GlideRequestOptions) aJ()).skipMemoryCache(skip);
        } else {
            eZ = new GlideRequestOptions().apply(eZ).skipMemoryCache(skip);
        }
        return this;
    }
    
}
