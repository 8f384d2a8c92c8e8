/*
 * Shows a text in a PopupWindow pinned to an anchor view and as wide as it, then removes it after
 * a set time. Duration, cancelable and gravity are plain fields read each time show runs, so a
 * setter takes effect on the next show only. show, the delayed runnable and a tap all go through
 * dismiss, which cancels the pending timer and closes the current popup, so at most one popup per
 * instance is up at a time.
 */
package com.Lorlanix.GreenMessenger.common.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short notice shown against the edge of a view: below it (Gravity.BOTTOM) or over its top
 * (Gravity.TOP). It goes away after its duration, on dismiss, or on a tap when cancelable.
 */
public class AnchorableToast {
    public enum ToastType {
        NORMAL,
    }

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Handler() binds to the looper of the thread that builds this object, so the timed dismiss
     * runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private PopupWindow popup;
    private long duration;
    private boolean cancelable;
    private int gravity = Gravity.BOTTOM;

    public AnchorableToast(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void show(View anchor, CharSequence text, ToastType type) {
        // Closes any popup still up and cancels its timer first, so an older timer cannot close
        // this new popup early.
        dismiss();
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setPadding(16, 16, 16, 16);
        if (cancelable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popup = new PopupWindow(view, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gravity == Gravity.TOP) {
            // The content has no height until shown, so it is measured at the anchor's width to
            // know how far to lift it. Example: anchor 48 px high, text 60 px: the offset is -108,
            // which moves the popup from under the anchor to end at its top edge.
            view.measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED);
            popup.showAsDropDown(anchor, 0, -anchor.getHeight() - view.getMeasuredHeight());
        } else {
            popup.showAsDropDown(anchor);
        }
        // A duration of 0 or less sets no timer; the popup then stays up until dismiss is called
        // or, when cancelable, it is tapped.
        if (duration > 0) {
            handler.postDelayed(dismissRunnable, duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
