/*
 * Returns a new FetchMoreMessagesMethod per get() call. It is built around the
 * FetchThreadsFqlHelper, the same helper type the thread and message fetch methods use.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchMoreMessagesMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.google.inject.Provider;

class OrcaLibModule$FetchMoreMessagesMethodProvider implements
		Provider<FetchMoreMessagesMethod> {

	final OrcaLibModule module;

	OrcaLibModule$FetchMoreMessagesMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchMoreMessagesMethod get() {
		return new FetchMoreMessagesMethod(
				module
						.getInstance(FetchThreadsFqlHelper.class));
	}
}
