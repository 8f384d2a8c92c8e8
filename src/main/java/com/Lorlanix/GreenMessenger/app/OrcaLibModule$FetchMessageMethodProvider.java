/*
 * Creates a new FetchMessageMethod on each get() call. It takes only the FetchThreadsFqlHelper,
 * which the module resolves through the binding that builds it.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchMessageMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.google.inject.Provider;

class OrcaLibModule$FetchMessageMethodProvider implements
		Provider<FetchMessageMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchMessageMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchMessageMethod get() {
		return new FetchMessageMethod(module
				.getInstance(FetchThreadsFqlHelper.class));
	}
}
