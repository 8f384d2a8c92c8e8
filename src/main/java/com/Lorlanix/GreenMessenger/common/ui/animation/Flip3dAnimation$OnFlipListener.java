/*
 * Callback for a flip: onFlipMiddle runs when the first half ends, and onFlipFinished runs after
 * the second half ends.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

public abstract class Flip3dAnimation$OnFlipListener {

    public Flip3dAnimation$OnFlipListener() {
    }

    public abstract void onFlipMiddle();

    public abstract void onFlipFinished();
}
