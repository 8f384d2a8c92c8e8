/*
 * Converts a view's hit rectangle into an ancestor's coordinates by adding each intermediate
 * parent's left and top.
 */
package com.Lorlanix.GreenMessenger.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public class RectUtil {
    public static void computeHitRectInAncestor(View view, View ancestor, Rect rect) {
        view.getHitRect(rect);
        
        ViewParent viewParent = view.getParent();
        // getHitRect gives parent coordinates; the walk also stops at a null or non-View parent.
        while (viewParent != ancestor && viewParent != null && viewParent instanceof View) {
            final View v = (View) viewParent;
            rect.offset(v.getLeft(), v.getTop());
            viewParent = v.getParent();
        }
    }
}
