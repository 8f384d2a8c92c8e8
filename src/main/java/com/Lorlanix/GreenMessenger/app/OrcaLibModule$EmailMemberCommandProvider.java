/*
 * Supplies a new EmailMemberCommand on every get() call, built from the context of the
 * OrcaLibModule that was passed to the constructor.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.member.EmailMemberCommand;
import com.google.inject.Provider;

class OrcaLibModule$EmailMemberCommandProvider implements Provider<EmailMemberCommand> {

	final OrcaLibModule module;

	OrcaLibModule$EmailMemberCommandProvider(final OrcaLibModule module) {
		this.module = module;
	}

	@Override
	public EmailMemberCommand get() {
		return new EmailMemberCommand(module.getContext());
	}
}
