/*
 * Builds a horizontal bar in code: a title slot that takes the leftover width, then a row of
 * buttons made from specs. Every button click goes to one listener, which is told the spec that
 * was pressed. Both the title view and the buttons can be replaced at any time.
 */
package com.Lorlanix.GreenMessenger.common.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The bar at the top of a screen: a title view that fills it, then one button per spec, its icon
 * beside its word.
 */
public class TitleBar extends LinearLayout {
    public interface OnToolbarButtonListener {
        void onToolbarButtonClicked(TitleBar titleBar, TitleBarButtonSpec buttonSpec);
    }

    private final FrameLayout titleContainer;
    private final LinearLayout buttons;
    private OnToolbarButtonListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleContainer = new FrameLayout(context);
        // A width of 0 with weight 1 lets the title slot take all the width the buttons do not
        // need.
        addView(titleContainer, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons = new LinearLayout(context);
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCustomTitleView(View view) {
        // The old title is cleared first, so only the latest view is shown.
        titleContainer.removeAllViews();
        titleContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnToolbarButtonListener(OnToolbarButtonListener listener) {
        this.listener = listener;
    }

    public void setButtonSpecs(List<TitleBarButtonSpec> specs) {
        // Each call rebuilds the row from scratch, and buttons appear in the list's order from
        // left to right.
        buttons.removeAllViews();
        for (final TitleBarButtonSpec spec : specs) {
            Button button = new Button(getContext());
            // The icon sits left of the word at its own size, and a null icon leaves the text
            // alone.
            button.setCompoundDrawablesWithIntrinsicBounds(spec.getIcon(), null, null, null);
            button.setText(spec.getText());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the buttons are built
                    // still gets their clicks. With no listener set, clicks do nothing.
                    if (listener != null) {
                        listener.onToolbarButtonClicked(TitleBar.this, spec);
                    }
                }
            });
            buttons.addView(button);
        }
    }
}
