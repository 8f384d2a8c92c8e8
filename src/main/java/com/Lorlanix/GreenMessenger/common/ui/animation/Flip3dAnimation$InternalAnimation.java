/*
 * Rotates a view about its vertical axis through a given centre, using a Camera for the 3D
 * projection. Each frame interpolates the angle between fromDegrees and toDegrees, moves the view
 * along the camera's z axis in proportion to how far it has turned, and then rotates it.
 */
package com.Lorlanix.GreenMessenger.common.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class Flip3dAnimation$InternalAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    /**
     * Created in initialize, so applyTransformation relies on initialize having run first.
     */
    private Camera camera;

    public Flip3dAnimation$InternalAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fromDegrees = this.fromDegrees;
        // The angle is linear in interpolatedTime, which the interpolator has already shaped. For
        // example, from −90 to 0 at time 0.5 gives −45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        // The depth offset is |sin(degrees)| × centerX: 0 when face-on and centerX when edge-on.
        // At 45° with a centerX of 100 it is about 70.7.
        float translate = Math.abs((float) Math.sin((degrees * Math.PI) / 180D) * centerX);
        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();
        // save and restore leave the shared Camera unchanged between frames, so translations and
        // rotations do not pile up.
        camera.save();
        if (!reverse) {
            camera.translate(0.0F, 0.0F, 0.0F + translate);
        } else {
            camera.translate(0.0F, 0.0F, 0.0F + translate);
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera matrix rotates about the origin; translating by −centre before and +centre
        // after moves the pivot to (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
