/*
 * Builds a new IsAnalyticsEnabledProvider on each get() call. It receives the shared preferences
 * and a way to obtain the current user, both from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.analytics.IsAnalyticsEnabledProvider;
import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$IsAnalyticsEnabledProviderProvider implements
		Provider<IsAnalyticsEnabledProvider> {

	final OrcaLibModule module;

	OrcaLibModule$IsAnalyticsEnabledProviderProvider(
			final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public IsAnalyticsEnabledProvider get() {
		// The user comes in as a provider for the MeUser-qualified User, not as a resolved User,
		// so the receiver decides when to look the user up.
		return new IsAnalyticsEnabledProvider(
				this.module
						.getProvider(User.class, MeUser.class),
				this.module
						.getInstance(OrcaSharedPreferences.class));
	}
}
