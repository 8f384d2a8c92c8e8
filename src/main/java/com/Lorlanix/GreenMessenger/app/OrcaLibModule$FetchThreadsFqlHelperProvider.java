/*
 * Builds the FetchThreadsFqlHelper that the thread and message fetch method providers request from
 * the module. A new helper is made on each get() call from four module bindings. Two are
 * deserializers, for thread summaries and for messages; the other two are the UserFqlHelper and
 * the UserSerialization.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.FetchThreadsFqlHelper;
import com.Lorlanix.GreenMessenger.protocol.methods.MessageDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.ThreadSummaryDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.UserFqlHelper;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$FetchThreadsFqlHelperProvider implements
		Provider<FetchThreadsFqlHelper> {

	final OrcaLibModule module;

	OrcaLibModule$FetchThreadsFqlHelperProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public FetchThreadsFqlHelper get() {
		// The argument order is summary deserializer, user helper, user serialization, then
		// message deserializer; it must match the FetchThreadsFqlHelper constructor.
		return new FetchThreadsFqlHelper(
				module
						.getInstance(ThreadSummaryDeserializer.class),
				module.getInstance(UserFqlHelper.class),
				module.getInstance(UserSerialization.class),
				module
						.getInstance(MessageDeserializer.class));
	}
}
