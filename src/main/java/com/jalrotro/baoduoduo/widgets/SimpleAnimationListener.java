/*
 * Maps each Animation.AnimationListener callback to a hook a subclass can override: start to
 * onStarted, end to onFinished, repeat to onRepeated.
 */
package com.jalrotro.baoduoduo.widgets;

import android.view.animation.Animation;

/**
 * Adapter whose hooks all default to doing nothing.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    public void onStarted(Animation animation) {}

    public @Override void
    onAnimationStart(Animation animation) { onStarted(animation); }

    public void onFinished(Animation animation) {}
    public @Override void
    onAnimationEnd(Animation animation) { onFinished(animation); }

    public void onRepeated(Animation animation) {}
    public @Override void
    onAnimationRepeat(Animation animation) { onRepeated(animation); }
}
