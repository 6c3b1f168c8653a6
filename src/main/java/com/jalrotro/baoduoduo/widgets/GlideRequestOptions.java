package com.jalrotro.baoduoduo.widgets;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Options type whose named methods return GlideRequestOptions, so chained calls keep this type.
 * Each named method calls the superclass method and casts. The single-letter overrides route to
 * the named methods, so calls made through the base type end here too.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.e implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e M(@DrawableRes int placeholderId) {
        return placeholder(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e N(@DrawableRes int fallbackId) {
        return fallback(fallbackId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e O(@DrawableRes int errorId) {
        return error(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e a(@NonNull com.bumptech.glide.load.h transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e b(@NonNull Priority priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e b(@NonNull com.bumptech.glide.load.d option, @NonNull Object value) {
        return set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e b(@NonNull com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e c(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e c(@NonNull com.bumptech.glide.request.e other) {
        return apply(other);
    }

    @Override
    @CheckResult
    public Object clone() {
        // clone() and eq() both go through copy(), so a clone is also a GlideRequestOptions.
        return copy();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.request.e eq() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e et() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e eu() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e ev() {
        return centerInside();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.e ew() {
        return lock();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.e ex() {
        return autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e g(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e j(@NonNull com.bumptech.glide.load.c signature) {
        return signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e j(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e k(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.e x(@NonNull Class clazz) {
        return resourceClass(clazz);
    }

    /**
     * This cast, like the one in every named method below, holds only if the superclass call
     * returns an instance of this class.
     */
    @CheckResult
    @NonNull
    public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.c(sizeMultiplier);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.j(onlyRetrieveFromCache);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (GlideRequestOptions) super.b(diskCacheStrategy);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.b(priority);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (GlideRequestOptions) super.M(placeholderId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions fallback(@DrawableRes int fallbackId) {
        return (GlideRequestOptions) super.N(fallbackId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions error(@DrawableRes int errorId) {
        return (GlideRequestOptions) super.O(errorId);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.k(skipMemoryCache);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions) super.g(width, height);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull com.bumptech.glide.load.c signature) {
        return (GlideRequestOptions) super.j(signature);
    }
    
    @CheckResult
    public final GlideRequestOptions copy() {
        return (GlideRequestOptions) super.eq();
    }
    
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions set(@NonNull com.bumptech.glide.load.d<T> option, @NonNull T value) {
        // value must match the option's type T. The untyped b(d, Object) override skips that check
        // at compile time.
        return (GlideRequestOptions) super.b(option, value);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.x(clazz);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.et();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.eu();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.ev();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull com.bumptech.glide.load.h<Bitmap> transformation) {
        // Only Bitmap transformations are accepted here. The raw a(h) override accepts any.
        return (GlideRequestOptions) super.a(transformation);
    }
    
    @NonNull
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.ew();
    }
    
    @NonNull
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.ex();
    }
    
    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull com.bumptech.glide.request.e other) {
        // Merges other into these options. GlideRequestBuilder and GlideRequestManager2 call it on
        // a fresh instance to turn any options into this type.
        return (GlideRequestOptions) super.c(other);
    }
    
}
