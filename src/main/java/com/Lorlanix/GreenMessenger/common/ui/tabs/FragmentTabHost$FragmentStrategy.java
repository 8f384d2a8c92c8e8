/*
 * Describes a tab's content fragment by its id. containerId names a ViewStub to inflate the first
 * time the tab is shown, or is −1 for a fragment that already exists. With −1, the constructor
 * hides the fragment at once and marks it added. Otherwise the host inflates the stub on first
 * show and calls setAdded(true).
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

class FragmentTabHost$FragmentStrategy {
    
    private final int resId;
    final FragmentTabHost tabHost;
    private final int containerId;
    /**
     * False means the ViewStub still has to be inflated before the fragment can be found.
     */
    private boolean added;

    FragmentTabHost$FragmentStrategy(final FragmentTabHost tabHost, int resId, int containerId) {
        this.tabHost = tabHost;
    	
        this.resId = resId;
        this.containerId = containerId;
        
        // This path needs the host's context to be a FragmentActivity and needs a fragment with
        // resId already in its manager.
        if (containerId == -1) {
            FragmentManager manager = ((FragmentActivity)tabHost.getContext()).getSupportFragmentManager();
            Fragment fragment = manager.findFragmentById(resId);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(fragment);
            // commit schedules the hide rather than applying it immediately.
            transaction.commit();
            added = true;
        }
    }

    public int getResId() {
        return resId;
    }
    
    public int getContainerId() {
		return containerId;
	}

    public boolean isAdded() {
		return added;
	}

    public void setAdded(boolean added) {
		this.added = added;
	}
}
