/*
 * Listens to the first half of a flip and holds the settings the second half needs; when that half
 * ends it posts a FlipListener$1 to flippedView.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

import android.view.View;
import android.view.animation.Animation;

class Flip3dAnimation$FlipListener implements android.view.animation.Animation.AnimationListener {

    /**
     * These fields have to be set before the animation ends, because the posted runnable reads
     * them.
     */
    boolean fromLeft;
    Flip3dAnimation$OnFlipListener flipListener;
    View flippedView;
    View fadeView;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // flippedView must be non-null here, since the post goes through it.
        flippedView.post(new Flip3dAnimation$FlipListener$1(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
