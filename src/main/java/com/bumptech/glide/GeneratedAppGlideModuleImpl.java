package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.jalrotro.baoduoduo.widgets.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module. Glide loads it by this name and takes its request manager
 * factory, so Glide.with(...) hands out GlideRequests, as GlideRequestManager expects.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * No module from the manifest is excluded; none is listed.
     */
    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide takes this factory for every request manager it makes, so each manager it hands
        // out is a GlideRequests.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            @NonNull
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // The arguments pass through unchanged, so lifecycle and tree tracking stay as
                // Glide set them.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
