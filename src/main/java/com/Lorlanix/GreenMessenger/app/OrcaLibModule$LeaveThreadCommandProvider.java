/*
 * Supplies LeaveThreadCommand instances to the injector, building a new command on each get() call
 * around the context that the owning module exposes.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.member.LeaveThreadCommand;
import com.google.inject.Provider;

class OrcaLibModule$LeaveThreadCommandProvider implements Provider<LeaveThreadCommand> {

	final OrcaLibModule module;

    OrcaLibModule$LeaveThreadCommandProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public LeaveThreadCommand get() {
	   return new LeaveThreadCommand(module.getContext());
    }
}
