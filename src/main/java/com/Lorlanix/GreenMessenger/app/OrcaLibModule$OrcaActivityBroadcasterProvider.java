/*
 * Supplies OrcaActivityBroadcaster, building a new broadcaster around the module's context field
 * each time get() runs.
 */
package com.Lorlanix.GreenMessenger.app;

import com.google.inject.Provider;

class OrcaLibModule$OrcaActivityBroadcasterProvider implements Provider<OrcaActivityBroadcaster> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaActivityBroadcasterProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaActivityBroadcaster get() {
	   return new OrcaActivityBroadcaster(module.context);
    }
}
