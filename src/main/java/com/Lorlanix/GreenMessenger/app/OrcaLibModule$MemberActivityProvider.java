/*
 * Supplies MemberActivity through the injector by calling its no-argument constructor directly,
 * which gives a new object on every get() call.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.member.MemberActivity;
import com.google.inject.Provider;

class OrcaLibModule$MemberActivityProvider implements Provider<MemberActivity> {

	final OrcaLibModule module;

    OrcaLibModule$MemberActivityProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MemberActivity get() {
	   return new MemberActivity();
    }
}
