/*
 * Runs an endless two-axis pulse on an image view, but only when InstallTracker reports a first
 * launch. stop hides the view and cancels whatever set is stored.
 */
package com.belvodex.vpn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bribeza.base.install.InstallTracker;

public class PulseAnimationHelper {
    /**
     * Set by start on a first launch; otherwise it keeps its earlier value, which may be null.
     */
    private AnimatorSet animatorSet;

    /**
     * Does nothing without a view or a built set. It applies infinite repeats, a top-left pivot
     * and a 1500 ms duration, then shows the view.
     */
    private void startAnimation(View animatedView) {
        if (animatedView == null || this.animatorSet == null) {
            return;
        }
        for (Animator animator : this.animatorSet.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                // Set on each child, so every pass replays from the first keyframe.
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        animatedView.setPivotX(0.0f);
        animatedView.setPivotY(0.0f);
        this.animatorSet.setDuration(1500L);
        this.animatorSet.start();
        animatedView.setVisibility(View.VISIBLE);
    }

    /**
     * Either argument may be null: the view is hidden if given, and a stored set is cancelled.
     */
    public void stop(ImageView animatedView) {
        if (animatedView != null) {
            animatedView.setVisibility(View.GONE);
        }
        AnimatorSet animSet = this.animatorSet;
        if (animSet != null) {
            animSet.cancel();
        }
    }

    public void start(ImageView animatedView) {
        // When isFirstLaunch() is false, nothing is built and animatorSet keeps its earlier value,
        // possibly null.
        if (!InstallTracker.isFirstLaunch()) {
            return;
        }
        this.animatorSet = new AnimatorSet();
        // The same eight scale values on both axes: one 1.11 peak, then two 1.1 peaks in each 1500
        // ms pass.
        this.animatorSet.playTogether(ObjectAnimator.ofFloat(animatedView, "scaleY", new float[]{1.0f, 1.11f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f}), ObjectAnimator.ofFloat(animatedView, "scaleX", new float[]{1.0f, 1.11f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f}));
        startAnimation(animatedView);
    }
}
