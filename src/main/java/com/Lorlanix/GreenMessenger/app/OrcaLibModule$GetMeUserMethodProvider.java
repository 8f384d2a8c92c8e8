/*
 * Creates a new GetMeUserMethod on each get() call. It uses the module's UserFqlHelper and
 * UserSerialization bindings, the same two inputs as GetFriendsMethod.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.GetMeUserMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.UserFqlHelper;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$GetMeUserMethodProvider implements
		Provider<GetMeUserMethod> {

	final OrcaLibModule module;

	OrcaLibModule$GetMeUserMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public GetMeUserMethod get() {
		return new GetMeUserMethod(module
				.getInstance(UserFqlHelper.class), module
				.getInstance(UserSerialization.class));
	}
}
