/*
 * Assembles OrcaDataManager from seven collaborators resolved through the module: the
 * authentication manager, image cache, threads database supplier, threads cache, users database
 * supplier, shared preferences and UI counters.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.database.ThreadsDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.UsersDatabaseSupplier;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;
import com.google.inject.Provider;

class OrcaLibModule$OrcaDataManagerProvider implements Provider<OrcaDataManager> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaDataManagerProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaDataManager get() {
	   // All seven are resolved at the moment get() runs, so if any one of them cannot be built,
	   // the failure shows up here as a failure to provide the data manager.
	   return new OrcaDataManager(module.getInstance(OrcaAuthenticationManager.class), module.getInstance(ImageCache.class), module.getInstance(ThreadsDatabaseSupplier.class), module.getInstance(ThreadsCache.class), module.getInstance(UsersDatabaseSupplier.class), module.getInstance(OrcaSharedPreferences.class), module.getInstance(UiCounters.class));
    }
}
