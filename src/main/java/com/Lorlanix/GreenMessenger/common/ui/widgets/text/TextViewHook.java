package com.Lorlanix.GreenMessenger.common.ui.widgets.text;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Extra touch handling and drawing that a TextView hands on to.
 */
public interface TextViewHook {
    boolean onTouchEvent(MotionEvent ev);

    void draw(Canvas canvas);
}
