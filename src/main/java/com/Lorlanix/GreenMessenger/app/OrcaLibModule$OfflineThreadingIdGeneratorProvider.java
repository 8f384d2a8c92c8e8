/*
 * Supplies OfflineThreadingIdGenerator to the injector, and get() calls its no-argument
 * constructor, so whether callers share one generator depends on the binding's scope.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.util.OfflineThreadingIdGenerator;
import com.google.inject.Provider;

class OrcaLibModule$OfflineThreadingIdGeneratorProvider implements Provider<OfflineThreadingIdGenerator> {

	final OrcaLibModule module;

    OrcaLibModule$OfflineThreadingIdGeneratorProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OfflineThreadingIdGenerator get() {
	   return new OfflineThreadingIdGenerator();
    }
}
