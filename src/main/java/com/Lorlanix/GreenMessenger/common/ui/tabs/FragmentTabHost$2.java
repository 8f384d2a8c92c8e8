/*
 * Passes a tab widget selection on to the host as the new current tab.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.view.View;

class FragmentTabHost$2 implements FragmentTabWidget$OnTabSelectionChanged {

    final FragmentTabHost tabHost;

    FragmentTabHost$2(final FragmentTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onSelectionChanged(int tabIndex, boolean clicked) {
    	tabHost.setCurrentTab(tabIndex);

        // When clicked is true, focus also moves into the content frame; otherwise it stays where
        // it is.
        if (clicked) {
        	tabHost.contentFrame.requestFocus(View.FOCUS_FORWARD);
        }
    }
}
