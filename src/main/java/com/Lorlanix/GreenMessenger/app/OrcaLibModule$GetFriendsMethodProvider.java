/*
 * Creates a new GetFriendsMethod on each get() call. It is wired with the UserFqlHelper and the
 * UserSerialization from the module, the same pair that GetMeUserMethod receives.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.protocol.methods.GetFriendsMethod;
import com.Lorlanix.GreenMessenger.protocol.methods.UserFqlHelper;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.inject.Provider;

class OrcaLibModule$GetFriendsMethodProvider implements
		Provider<GetFriendsMethod> {

	final OrcaLibModule module;

	OrcaLibModule$GetFriendsMethodProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public GetFriendsMethod get() {
		return new GetFriendsMethod(module
				.getInstance(UserFqlHelper.class), module
				.getInstance(UserSerialization.class));
	}
}
