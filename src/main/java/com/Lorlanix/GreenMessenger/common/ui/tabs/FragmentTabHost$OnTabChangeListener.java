/*
 * Callback that receives the tag of the newly selected tab after each tab change.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

public interface FragmentTabHost$OnTabChangeListener {
    void onTabChanged(String tabId);
}
