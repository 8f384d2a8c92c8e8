package com.Lorlanix.GreenMessenger.common.ui.widgets.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView that hands its touches and drawing on to its hook first; a touch that the hook
 * leaves goes on as the TextView's own.
 */
public class HookedTextView extends TextView {
    private TextViewHook hook;

    public HookedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHook(TextViewHook hook) {
        this.hook = hook;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (hook != null && hook.onTouchEvent(event)) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first, so that the text stays over the hook's highlight.
        if (hook != null) {
            hook.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
