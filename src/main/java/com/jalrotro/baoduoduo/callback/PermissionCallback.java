package com.jalrotro.baoduoduo.callback;

import java.util.List;

public interface PermissionCallback {
    void onPermissionGranted();

    /**
     * @param alwaysDenied true once the user has blocked further prompts for one of them
     */
    void onPermissionDenied(List<String> deniedPermissions, boolean alwaysDenied);
}
