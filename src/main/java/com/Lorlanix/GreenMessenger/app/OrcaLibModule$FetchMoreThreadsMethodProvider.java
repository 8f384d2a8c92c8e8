/*
 * Returns a new FetchMoreThreadsMethod per get() call. Its sole dependency is the
 * FetchThreadsFqlHelper obtained from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreThreadsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.google.inject.Provider;

class OrcaLibModule$FetchMoreThreadsMethodProvider implements
		Provider<FetchMoreThreadsMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchMoreThreadsMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchMoreThreadsMethod get() {
		return new FetchMoreThreadsMethod(
				module
						.getInstance(FetchThreadsFqlHelper.class));
	}
}
