/*
 * Makes each tab indicator added to the strip clickable and reports a click to the selection
 * listener as that child's index.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/**
 * The tab strip of a FragmentTabHost: a TabWidget whose indicator clicks go to the host's
 * selection listener.
 */
public class FragmentTabWidget extends TabWidget implements View.OnClickListener {
    private FragmentTabWidget$OnTabSelectionChanged selectionListener;

    public FragmentTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSelectionListener(FragmentTabWidget$OnTabSelectionChanged listener) {
        selectionListener = listener;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Only children added through this one-argument overload get this click listener.
        child.setOnClickListener(this);
    }

    @Override
    public void onClick(View tab) {
        // setTabSelectionListener must be called before any click, since the listener is used here
        // without a check.
        selectionListener.onSelectionChanged(indexOfChild(tab), true);
    }
}
