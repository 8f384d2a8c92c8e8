/*
 * Supplies OrcaHttpConfig without building one: get() resolves OrcaConfig through the module and
 * returns the HTTP config that object already holds.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.google.inject.Provider;

class OrcaLibModule$OrcaHttpConfigProvider implements Provider<OrcaHttpConfig> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaHttpConfigProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaHttpConfig get() {
	   return module.getInstance(OrcaConfig.class).getHttpConfig();
    }
}
