/*
 * Listens to the returning half of a flip. When that animation ends, it posts a FinishListener$1
 * to the flipped view, and that runnable then calls onFlipFinished.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

import android.view.View;
import android.view.animation.Animation;

class Flip3dAnimation$FinishListener implements android.view.animation.Animation.AnimationListener {

    private final View view;
    /**
     * Package-visible so that the posted runnable can read it; it may be null.
     */
    final Flip3dAnimation$OnFlipListener listener;

    public Flip3dAnimation$FinishListener(final View view, final Flip3dAnimation$OnFlipListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the callback to the view's message queue instead of running it inside the
        // animation's end callback.
        view.post(new Flip3dAnimation$FinishListener$1(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
