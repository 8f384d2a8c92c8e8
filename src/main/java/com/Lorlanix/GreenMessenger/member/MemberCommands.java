/*
 * Decides which member commands apply to a user in a thread and holds the resulting list. The four
 * command objects are injected once and reused. buildCommands sets their data and stores a new
 * immutable list, which getCommands returns; before the first build that list is empty.
 */
package com.Lorlanix.GreenMessenger.member;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;

public class MemberCommands {
    private final EmailMemberCommand emailCommand;
    private final RemoveMemberCommand removeCommand;
    private final LeaveThreadCommand leaveCommand;
    private final DeleteThreadCommand deleteCommand;
    private final DataCache dataCache;
    /**
     * Replaced as a whole by each build, never changed in place.
     */
    private ImmutableList<MemberCommand> commandList = ImmutableList.of();

    public MemberCommands(final DataCache dataCache,
            final EmailMemberCommand emailCommand,
            final RemoveMemberCommand removeCommand,
            final LeaveThreadCommand leaveCommand,
            final DeleteThreadCommand deleteCommand) {
        this.dataCache = dataCache;
        this.emailCommand = emailCommand;
        this.removeCommand = removeCommand;
        this.leaveCommand = leaveCommand;
        this.deleteCommand = deleteCommand;
    }

    /**
     * For example, the current user with an email gets email, leave and delete, while another user
     * without an email gets only remove. Because the command objects are shared, building again
     * also changes the data held by lists returned earlier.
     */
    public void buildCommands(final ThreadSummary thread, final User user) {
        ImmutableList.Builder<MemberCommand> builder = ImmutableList.builder();
        if (user.hasEmail()) {
            emailCommand.setEmail(user.getEmail());
            builder.add(emailCommand);
        }
        // The leave and delete commands appear only for the current user, the remove command for
        // the others. Objects.equal treats two null ids as equal.
        if (Objects.equal(dataCache.getMeUser().getUserId(), user.getUserId())) {
            leaveCommand.setThread(thread);
            builder.add(leaveCommand);
            deleteCommand.setThread(thread);
            builder.add(deleteCommand);
        } else {
            removeCommand.setThreadAndUser(thread, user);
            builder.add(removeCommand);
        }
        // Order is email first, then leave and delete, or remove.
        this.commandList = builder.build();
    }

    /**
     * Returns whatever the most recent buildCommands stored.
     */
    public ImmutableList<MemberCommand> getCommands() {
        return commandList;
    }
}
