/*
 * Builds a new GlobalNotificationPrefsSynchronizer per get() call. It connects the app's
 * OrcaSharedPreferences with an OrcaServiceOperation drawn from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.prefs.GlobalNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$GlobalNotificationPrefsSynchronizerProvider implements
		Provider<GlobalNotificationPrefsSynchronizer> {

	final OrcaLibModule module;

	OrcaLibModule$GlobalNotificationPrefsSynchronizerProvider(
			final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public GlobalNotificationPrefsSynchronizer get() {
		// The operation is requested under the FromApplication qualifier, so an unqualified
		// OrcaServiceOperation binding is not what gets injected here.
		return new GlobalNotificationPrefsSynchronizer(module
				.getInstance(OrcaSharedPreferences.class), module
				.getInstance(OrcaServiceOperation.class, FromApplication.class));
	}
}
