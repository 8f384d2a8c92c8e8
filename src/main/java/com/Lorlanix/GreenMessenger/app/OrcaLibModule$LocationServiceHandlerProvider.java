/*
 * Builds a LocationServiceHandler around a Provider of LocationAsyncTask rather than a single
 * task, so the handler can obtain task instances later, when it needs them, instead of at
 * construction.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.location.LocationAsyncTask;
import com.Lorlanix.GreenMessenger.location.LocationServiceHandler;
import com.google.inject.Provider;

class OrcaLibModule$LocationServiceHandlerProvider implements Provider<LocationServiceHandler> {

	final OrcaLibModule module;

    OrcaLibModule$LocationServiceHandlerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public LocationServiceHandler get() {
	   return new LocationServiceHandler(module.getProvider(LocationAsyncTask.class));
    }
}
