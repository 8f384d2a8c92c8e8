/*
 * One bitmap step; implementations return the input unchanged or a new bitmap.
 */
package com.Lorlanix.GreenMessenger.photos.sizing;

import android.graphics.Bitmap;

public interface GraphicOp {

    public Bitmap process(Bitmap bitmap);
}
