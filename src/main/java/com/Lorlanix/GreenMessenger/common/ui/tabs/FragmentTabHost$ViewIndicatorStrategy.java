/*
 * Indicator strategy that returns a fixed view given by the caller; for this kind of indicator the
 * host turns off the tab widget's strip.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.view.View;

class FragmentTabHost$ViewIndicatorStrategy implements FragmentTabHost$IndicatorStrategy {
    
	private final View view;
	final FragmentTabHost tabHost;

    FragmentTabHost$ViewIndicatorStrategy(final FragmentTabHost tabHost, View view) {
        this.tabHost = tabHost;
        this.view = view;
    }

    @Override
    public View getView() {
        return this.view;
    }
}
