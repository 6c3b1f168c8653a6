/*
 * Options type that GlideRequestBuilder and GlideRequests convert any RequestOptions into, by
 * applying them onto a fresh instance, and then cast back to. Each cast here holds as long as the
 * RequestOptions method returns this instance or a clone of it, since a clone keeps the runtime
 * class.
 */
package com.jalrotro.baoduoduo.widgets;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options type whose named methods return GlideRequestOptions, so chained calls keep this type.
 * Each named method overrides the superclass method, calls it and casts, so calls made through the
 * base type end here too. clone, override and decode route to copy, overrideSize and resourceClass.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public RequestOptions clone() {
        // clone() goes through copy(), so a clone is also a GlideRequestOptions.
        return copy();
    }

    /**
     * overrideSize calls RequestOptions.override directly, so this override and overrideSize do
     * not call each other in a loop.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        return overrideSize(width, height);
    }

    /**
     * Likewise resourceClass calls RequestOptions.decode, not this method, so there is no loop.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class clazz) {
        return resourceClass(clazz);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Sets which data the disk cache stores and reads for the request.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
    
    /**
     * The placeholder shows while loading, the fallback when the model is null and the error
     * drawable when the load fails; each takes a drawable resource id.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (GlideRequestOptions) super.placeholder(placeholderId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions fallback(@DrawableRes int fallbackId) {
        return (GlideRequestOptions) super.fallback(fallbackId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions error(@DrawableRes int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key signature) {
        // The key is mixed into the cache keys, so changing it makes earlier cached results miss.
        return (GlideRequestOptions) super.signature(signature);
    }
    
    @CheckResult
    public final GlideRequestOptions copy() {
        // Object.clone under RequestOptions.clone keeps the runtime class, so the copy is a
        // GlideRequestOptions.
        return (GlideRequestOptions) super.clone();
    }
    
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // value must match the option's type T.
        return (GlideRequestOptions) super.set(option, value);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions resourceClass(@NonNull Class<?> clazz) {
        // Sets the resource class the decoded result must be, through RequestOptions.decode.
        return (GlideRequestOptions) super.decode(clazz);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Chooses how the source image is scaled down when decoded to the requested size.
        return (GlideRequestOptions) super.downsample(strategy);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted here.
        return (GlideRequestOptions) super.transform(transformation);
    }
    
    @NonNull
    public final GlideRequestOptions lock() {
        // lock marks the options as locked; RequestOptions then rejects further changes to them.
        return (GlideRequestOptions) super.lock();
    }
    
    @NonNull
    public final GlideRequestOptions autoClone() {
        // autoClone makes later changes apply to a clone instead of this instance, so the chained
        // methods then return a different object.
        return (GlideRequestOptions) super.autoClone();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        // Merges other into these options. GlideRequestBuilder and GlideRequests call it on
        // a fresh instance to turn any options into this type.
        return (GlideRequestOptions) super.apply(other);
    }
    
}
