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
		return new IsAnalyticsEnabledProvider(
				this.module
						.getAnnotatedProvider(User.class, MeUser.class),
				(OrcaSharedPreferences) this.module
						.getInstance(OrcaSharedPreferences.class));
	}
}
