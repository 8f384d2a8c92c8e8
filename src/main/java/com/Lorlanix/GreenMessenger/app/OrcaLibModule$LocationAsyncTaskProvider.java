/*
 * Builds a new LocationAsyncTask on each get() call, wiring in the module's context plus a
 * LocationManager and a LocationCache that the module resolves from the injector.
 */
package com.Lorlanix.GreenMessenger.app;

import android.location.LocationManager;

import com.Lorlanix.GreenMessenger.location.LocationAsyncTask;
import com.Lorlanix.GreenMessenger.location.LocationCache;
import com.google.inject.Provider;

class OrcaLibModule$LocationAsyncTaskProvider implements Provider<LocationAsyncTask> {

	final OrcaLibModule module;

    OrcaLibModule$LocationAsyncTaskProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public LocationAsyncTask get() {
	   return new LocationAsyncTask(module.getContext(), module.getInstance(LocationManager.class), module.getInstance(LocationCache.class));
    }
}
