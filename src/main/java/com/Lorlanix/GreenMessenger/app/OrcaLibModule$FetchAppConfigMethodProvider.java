/*
 * Creates a new FetchAppConfigMethod on each get() call. The app type and the
 * AppConfigSerialization it needs come from the owning module's bindings.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchAppConfigMethod;
import com.google.inject.Provider;

class OrcaLibModule$FetchAppConfigMethodProvider implements
		Provider<FetchAppConfigMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchAppConfigMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchAppConfigMethod get() {
		return new FetchAppConfigMethod(module
				.getInstance(OrcaAppType.class), module
				.getInstance(AppConfigSerialization.class));
	}
}
