package com.jalrotro.baoduoduo.app;

import android.app.Application;
import android.text.TextUtils;

import com.jalrotro.baoduoduo.R;
import com.jalrotro.baoduoduo.callback.LogoutEvent;
import com.jalrotro.baoduoduo.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {
    /**
     * Null until onCreate runs; everything reaching it through getInstance() or getAppName() needs
     * the application created first.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static String getAppName() {
        return instance.getString(R.string.app_name);
    }

    /**
     * The server's address, a setting (res/values/config.xml); it ends with "/".
     */
    public String getBaseUrl() {
        return getString(R.string.base_url);
    }

    /**
     * Logged in while a token from login or registration is stored.
     */
    public boolean isLoggedIn() {
        // An empty string counts as logged out, which is why clearUserData writes "" rather than
        // removing the key.
        return !TextUtils.isEmpty(PreferenceUtil.getString("token"));
    }

    public void logout() {
        clearUserData();
        // Posted after the data is cleared, so subscribers already see isLoggedIn() as false.
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * Drops the token and the saved password; the phone number stays to prefill the login.
     */
    public void clearUserData() {
        PreferenceUtil.putString("token", "");
        PreferenceUtil.putString("password", "");
    }
}
