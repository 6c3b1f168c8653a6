package com.jalrotro.baoduoduo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.callback.ActionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads images (a URL or a File) into views through Glide, tied to the fragment's life. With
 * skipCache the image is fetched anew, for a source whose content changes under the same name
 * (captcha, re-uploaded photos).
 */
public class ImageLoader {

    public static void loadFragmentImage(Fragment fragment, ImageView imageView, int placeholder, Object source) {
        loadFragmentImage(fragment, imageView, placeholder, source, false);
    }

    public static void loadFragmentImage(Fragment fragment, ImageView imageView, int placeholder, Object source,
                                         boolean skipCache) {
        // Glide.with(fragment) ties the request to the fragment. It pauses when the fragment stops
        // and is cleared when the fragment is destroyed.
        Glide.with(fragment).load(source).apply(options(skipCache).placeholder(placeholder)).into(imageView);
    }

    /**
     * onLoaded runs once the image is set on the view.
     */
    public static void loadFragmentImage(Fragment fragment, ImageView imageView, Object source, boolean skipCache,
                                         final ActionCallback onLoaded) {
        // This overload sets no placeholder.
        Glide.with(fragment).load(source).apply(options(skipCache)).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // super runs first so the drawable is on the view before onLoaded runs. onLoaded
                // must not be null, as it is called without a check.
                super.onResourceReady(resource, transition);
                onLoaded.onAction();
            }
        });
    }

    private static RequestOptions options(boolean skipCache) {
        // skipCache turns off both the memory cache and the disk cache. Otherwise either one could
        // return the old image for the same URL or file.
        return new RequestOptions().skipMemoryCache(skipCache)
                .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Writes the image as a JPEG of the given quality (0-100) into the cache folder.
     */
    public static File compressImage(String filePath, int quality) {
        // Decodes the whole image at full size. filePath must name a decodable image file.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // Named by the current time in milliseconds, so each call normally writes a new file.
        File file = new File(App.instance.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
