package com.Lorlanix.GreenMessenger.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands where a list has nothing to show yet: a spinner and a line of text, each optional.
 */
public class EmptyListViewItem extends LinearLayout {
    private final ProgressBar progress;
    private final TextView message;

    public EmptyListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress);
        message = new TextView(context);
        addView(message);
    }

    /**
     * Null hides the text.
     */
    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
