/*
 * Supplies the User by asking the injector-resolved DataCache for its me-user at call time, so the
 * result is whatever the cache holds when get() runs.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$MeUserProvider implements Provider<User> {

	final OrcaLibModule module;

    OrcaLibModule$MeUserProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public User get() {
	   return module.getInstance(DataCache.class).getMeUser();
    }
}
