/*
 * Assembles MemberCommands from the DataCache and four command objects (email member, remove
 * member, leave thread, delete thread), each resolved from the injector through the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.member.DeleteThreadCommand;
import com.Lorlanix.GreenMessenger.member.EmailMemberCommand;
import com.Lorlanix.GreenMessenger.member.LeaveThreadCommand;
import com.Lorlanix.GreenMessenger.member.MemberCommands;
import com.Lorlanix.GreenMessenger.member.RemoveMemberCommand;
import com.google.inject.Provider;

class OrcaLibModule$MemberCommandsProvider implements Provider<MemberCommands> {

	final OrcaLibModule module;

    OrcaLibModule$MemberCommandsProvider(OrcaLibModule module) {
		this.module = module;
    }

	@Override
	public MemberCommands get() {
	   // The four commands are resolved once here and stay fixed for the life of the returned
	   // MemberCommands, and a new set is resolved only when get() runs again.
	   return new MemberCommands(module.getInstance(DataCache.class), module.getInstance(EmailMemberCommand.class), module.getInstance(RemoveMemberCommand.class), module.getInstance(LeaveThreadCommand.class), module.getInstance(DeleteThreadCommand.class));
    }
}
