/*
 * Creates a new IsPresenceEnabledProvider per get() call. Its only input is the module's
 * OrcaSharedPreferences binding.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.presence.IsPresenceEnabledProvider;
import com.google.inject.Provider;

class OrcaLibModule$IsPresenceEnabledProviderProvider implements
		Provider<IsPresenceEnabledProvider> {

	final OrcaLibModule module;

	OrcaLibModule$IsPresenceEnabledProviderProvider(
			final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public IsPresenceEnabledProvider get() {
		return new IsPresenceEnabledProvider(
				this.module
						.getInstance(OrcaSharedPreferences.class));
	}
}
