/*
 * Returns a new FetchThreadsMethod on each get() call. It is built only from the
 * FetchThreadsFqlHelper resolved by the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsMethod;
import com.google.inject.Provider;

class OrcaLibModule$FetchThreadsMethodProvider implements
		Provider<FetchThreadsMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchThreadsMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchThreadsMethod get() {
		return new FetchThreadsMethod(
				module
						.getInstance(FetchThreadsFqlHelper.class));
	}
}
