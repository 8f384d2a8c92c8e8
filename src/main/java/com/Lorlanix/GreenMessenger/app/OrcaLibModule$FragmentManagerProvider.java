/*
 * Supplies the support FragmentManager of the module's current activity, when that activity
 * supports one.
 */
package com.Lorlanix.GreenMessenger.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.inject.Provider;

class OrcaLibModule$FragmentManagerProvider implements
		Provider<FragmentManager> {

	final OrcaLibModule module;

	OrcaLibModule$FragmentManagerProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FragmentManager get() {
		Activity activity = module.getActivity();
		// The instanceof check also covers a null activity, which falls through to the null
		// return.
		if (activity instanceof FragmentActivity) {
			return ((FragmentActivity) activity).getSupportFragmentManager();
		}
		// Any activity that is not a FragmentActivity yields null, so callers must handle a
		// missing manager.
		return null;
	}
}
