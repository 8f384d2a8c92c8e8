/*
 * Supplies LocationCache to the injector, and get() returns a newly built cache from the
 * no-argument constructor on every call, so any sharing depends on how the binding is scoped.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.location.LocationCache;
import com.google.inject.Provider;

class OrcaLibModule$LocationCacheProvider implements Provider<LocationCache> {

	final OrcaLibModule module;

    OrcaLibModule$LocationCacheProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public LocationCache get() {
	   return new LocationCache();
    }
}
