/*
 * Builds a TabIndicatorView in the context it was given and sets its text from a string resource
 * id.
 */
package com.Lorlanix.GreenMessenger.tabs;

import android.content.Context;

/**
 * Makes tab labels from string resources.
 */
public class TabIndicatorViewFactory {
    private final Context context;

    public TabIndicatorViewFactory(Context context) {
        this.context = context;
    }

    public TabIndicatorView create(int labelResId) {
        TabIndicatorView view = new TabIndicatorView(context);
        // setText(int) looks up the string resource in the view's context.
        view.setText(labelResId);
        return view;
    }
}
