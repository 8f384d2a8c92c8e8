package com.Lorlanix.GreenMessenger.common.ui.tabs;

/**
 * Told which tab was chosen; clicked is true when the user clicked its indicator.
 */
public interface FragmentTabWidget$OnTabSelectionChanged {
    void onSelectionChanged(int tabIndex, boolean clicked);
}
