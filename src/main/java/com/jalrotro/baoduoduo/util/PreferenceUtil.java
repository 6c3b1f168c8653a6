package com.jalrotro.baoduoduo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.baoduoduo.app.App;

/**
 * The app's stored values; SharedPreferences may be used from any thread.
 */
public class PreferenceUtil {
    private static final String NAME = "app_preferences";

    /**
     * MODE_PRIVATE lets only this app read the file. Android caches each named preferences
     * instance, so looking it up on every call is cheap.
     */
    private static SharedPreferences preferences() {
        return App.instance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** "" when nothing is stored under the key. */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply() returns at once and writes to disk in the background. The next getString already
        // sees the new value.
        preferences().edit().putString(key, value).apply();
    }
}
