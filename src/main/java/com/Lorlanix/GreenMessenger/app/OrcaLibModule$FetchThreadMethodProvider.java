/*
 * Builds a new FetchThreadMethod on each get() call. It passes in the FetchThreadsFqlHelper that
 * the module resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.google.inject.Provider;

class OrcaLibModule$FetchThreadMethodProvider implements
		Provider<FetchThreadMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchThreadMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchThreadMethod get() {
		return new FetchThreadMethod(module
				.getInstance(FetchThreadsFqlHelper.class));
	}
}
