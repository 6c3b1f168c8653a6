/*
 * Glide RequestBuilder subtype whose chainable methods return GlideRequestBuilder, so a chain
 * keeps access to the extra setters. Pass-through methods call RequestBuilder and cast its result
 * back to this type. The option setters instead keep requestOptions as a GlideRequestOptions,
 * converting it on first use by applying the current options onto a fresh instance, and then
 * return this same builder. GlideRequests.asType creates the instances, and copy and clone produce
 * further ones of the same type.
 */
package com.jalrotro.baoduoduo.widgets;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    @CheckResult
    public RequestBuilder<TranscodeType> clone() {
        // copy() calls RequestBuilder.clone directly, so this override does not recurse into
        // itself.
        return copy();
    }

    /**
     * Package-private; instances come from GlideRequests.asType.
     */
    GlideRequestBuilder(
        @NonNull Glide glide,
        @NonNull RequestManager requestManager,
        @NonNull Class<TranscodeType> transcodeClass,
        @NonNull Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions other) {
        // The cast relies on super.apply returning this builder, whose runtime type is
        // GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.apply(other);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
    
    @SuppressWarnings("unchecked")
    @CheckResult
    public GlideRequestBuilder<TranscodeType> copy() {
        // The cast relies on RequestBuilder.clone building on Object.clone, which keeps the
        // runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // If getMutableOptions() is already a GlideRequestOptions, the change goes through it.
        // Otherwise requestOptions is first copied into a new GlideRequestOptions, so after this
        // setter requestOptions holds that type.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        // Returns this builder itself, changed in place, not a new one.
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // The result is written back to requestOptions, so the change lands in this builder
            // even if getMutableOptions handed back a copy.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            // apply(requestOptions) carries over every option set so far, so converting the type
            // loses nothing before the placeholder is added.
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // The fallback drawable is what Glide shows when the model to load is null.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).fallback(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).fallback(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // The error drawable is what Glide shows when the load fails.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }
    
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            // true makes this request bypass the memory cache; the disk cache is governed
            // separately by diskCacheStrategy.
            requestOptions = ((GlideRequestOptions) getMutableOptions()).skipMemoryCache(skip);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).skipMemoryCache(skip);
        }
        return this;
    }
    
}
