package com.jalrotro.baoduoduo.util;

import android.os.CountDownTimer;
import android.webkit.WebView;
import android.widget.TextView;

public class ViewUtil {

    public static void setupWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Shows the seconds left on the label, disabled, until they run out; then restores its text
     * and enables it.
     */
    public static void startCountdown(final TextView label, int seconds) {
        // Saved before counting starts so that onFinish can restore it.
        final CharSequence text = label.getText();
        label.setEnabled(false);
        // 1000L keeps seconds * 1000 in long arithmetic.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the count starts at the full value: with 60 seconds the first tick
                // shows 60秒, not 59秒.
                label.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                label.setText(text);
                label.setEnabled(true);
            }
        }.start();
    }
}
