/*
 * Runs between the two halves of a flip. It first calls onFlipMiddle, then starts a 300 ms
 * decelerating rotation of the flipped view from ±90° back to 0°, with a FinishListener attached
 * for the end. When fadeView is set, it also fades that view out.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

class Flip3dAnimation$FlipListener$1 implements Runnable {

    final Flip3dAnimation$FlipListener flipListener;

    Flip3dAnimation$FlipListener$1(final Flip3dAnimation$FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    @Override
    public void run() {
        // This is called before the return rotation starts, while the view is still turned to
        // ±90°, so content changes made here are not seen as a jump.
        if (flipListener.flipListener != null) {
            flipListener.flipListener.onFlipMiddle();
        }

        // The pivot is the view's centre at this moment; for example, a 200×100 view turns about
        // (100, 50).
        final float centerX = flipListener.flippedView.getWidth() / 2.0f;
        final float centerY = flipListener.flippedView.getHeight() / 2.0f;

        /**
         * Turn the animation around
         */
        Flip3dAnimation$InternalAnimation animation = null;
        // fromLeft chooses the start angle: −90° when true and +90° otherwise. Both cases end at
        // 0°, face-on.
        if (flipListener.fromLeft) {
            animation = new Flip3dAnimation$InternalAnimation(-90.0f, 0.0f, centerX, centerY, true);
        } else {
            animation = new Flip3dAnimation$InternalAnimation(90.0f, 0.0f, centerX, centerY, true);
        }

        animation.setDuration(300);
        // fillAfter keeps the final 0° transform applied after the animation stops.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Flip3dAnimation$FinishListener(flipListener.flippedView, flipListener.flipListener));

        flipListener.flippedView.startAnimation(animation);

        // animation to lighten the view

        if (flipListener.fadeView != null) {
        // Fades from 50% opacity to transparent. With a 150 ms offset and a 150 ms duration, it
        // covers the second half of the 300 ms rotation and ends with it.
        AlphaAnimation fade = new AlphaAnimation(0.5f, 0.0f);

        fade.setStartOffset(150);
        fade.setDuration(150);
        fade.setFillAfter(true);
        fade.setInterpolator(new LinearInterpolator());

        flipListener.fadeView.startAnimation(fade);
        }
    }
}
