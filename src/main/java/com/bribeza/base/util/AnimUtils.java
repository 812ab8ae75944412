/*
 * Small wrappers over the platform animator API. scale builds an AnimatorSet that the caller must
 * start itself, and doOnEnd attaches a Kotlin lambda so Kotlin and Java callers share one listener
 * form.
 */
package com.bribeza.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Animation helpers.
 */
public class AnimUtils {

    /**
     * Scales the view over duration ms: X from fromX to toX and, at the same time, Y from fromY to
     * toY.
     */
    public static Animator scale(View view, long duration, float fromX, float toX, float fromY, float toY) {
        AnimatorSet set = new AnimatorSet();
        // setDuration on the set applies to both child animators, so both axes finish together.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, fromX, toX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, fromY, toY));
        set.setDuration(duration);
        return set;
    }

    /**
     * Calls onEnd each time the animator ends.
     */
    public static void doOnEnd(Animator animator, Function1<Animator, Unit> onEnd) {
        // The listener stays attached, so a restarted animator calls onEnd again.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.invoke(animation);
            }
        });
    }
}
