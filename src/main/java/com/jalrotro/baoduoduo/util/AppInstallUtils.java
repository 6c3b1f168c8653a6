package com.jalrotro.baoduoduo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

public class AppInstallUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * 0 when the app's own package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /**
     * Looks Alipay up by its package name. A missing package counts as not installed.
     */
    public static boolean isAliPayInstalled(Context context) {
        return getPackageInfo(context, ALIPAY_PACKAGE) != null;
    }

    /** 6 to 20 characters. */
    public static boolean isValidPassword(String password) {
        // The length is counted in UTF-16 chars.
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** A name of at most 10 Chinese characters. */
    public static boolean isValidName(String name) {
        // The range U+4E00 to U+9FA5 is a block of CJK ideographs. Letters, digits, spaces and
        // Chinese punctuation all fail.
        return name != null && name.matches("[\\u4e00-\\u9fa5]{1,10}");
    }

    /** The clear icon of an input shows only while the input holds text. */
    public static void toggleClearIcon(View icon, String text) {
        icon.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Gives null when the package is not installed, so callers need no exception handling.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
