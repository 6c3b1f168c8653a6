package com.jalrotro.baoduoduo.util;

import android.widget.Toast;

import com.jalrotro.baoduoduo.app.App;

public class ToastUtil {
    /**
     * Holds only the toasts from showToastNow. Toasts from showToast are not tracked and cannot be
     * cancelled here.
     */
    private static Toast toast;

    public static void showToast(String message) {
        // Uses the application context, so the toast can outlive the screen that showed it.
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the toast this method showed last, so quick repeats don't queue up.
     */
    public static void showToastNow(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.instance, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToastRes(int resId) {
        showToast(App.instance.getString(resId));
    }
}
