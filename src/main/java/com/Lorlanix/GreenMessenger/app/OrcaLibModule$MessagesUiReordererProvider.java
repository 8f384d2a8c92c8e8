/*
 * Builds MessagesUiReorderer from a Provider of the User annotated with MeUser and from an
 * injected Clock, and passing a provider lets the reorderer read the current me-user when it needs
 * it rather than once at construction.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.threads.MessagesUiReorderer;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$MessagesUiReordererProvider implements Provider<MessagesUiReorderer> {

	final OrcaLibModule module;

    OrcaLibModule$MessagesUiReordererProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MessagesUiReorderer get() {
	   return new MessagesUiReorderer(module.getProvider(User.class, MeUser.class), module.getInstance(Clock.class));
    }
}
