/*
 * Posted when the returning half of a flip ends, and reports onFlipFinished to the caller's
 * listener.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

class Flip3dAnimation$FinishListener$1 implements Runnable {

    final Flip3dAnimation$FinishListener finishListener;

    Flip3dAnimation$FinishListener$1(final Flip3dAnimation$FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void run() {
        // The listener is optional; with null nothing is reported.
        if (finishListener.listener != null) {
            finishListener.listener.onFlipFinished();
        }
    }
}
