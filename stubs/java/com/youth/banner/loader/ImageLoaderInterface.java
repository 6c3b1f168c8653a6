package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the unserved com.youth.banner library: makes the view of one banner page and
 * loads an image path into it.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
