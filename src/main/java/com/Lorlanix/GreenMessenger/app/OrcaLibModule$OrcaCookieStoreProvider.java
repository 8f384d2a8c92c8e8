/*
 * Supplies OrcaCookieStore through its no-argument constructor, so each get() call yields a
 * separate new store unless the binding is scoped.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.http.OrcaCookieStore;
import com.google.inject.Provider;

class OrcaLibModule$OrcaCookieStoreProvider implements Provider<OrcaCookieStore> {

	final OrcaLibModule module;

    OrcaLibModule$OrcaCookieStoreProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public OrcaCookieStore get() {
	   return new OrcaCookieStore();
    }
}
