/*
 * A member-screen command that opens RemoveMemberActivity to take a user out of a thread. It
 * passes the thread id and user id as the "threadid" and "userid" extras.
 */
package com.Lorlanix.GreenMessenger.member;

import android.content.Context;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.mutators.RemoveMemberActivity;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;

public class RemoveMemberCommand implements MemberCommand {
    private final Context context;
    private ThreadSummary thread;
    private User user;

    public RemoveMemberCommand(final Context context) {
        this.context = context;
    }

    /**
     * Must be called before getSubtitle or execute, because both read these fields.
     */
    public void setThreadAndUser(final ThreadSummary thread, final User user) {
        this.thread = thread;
        this.user = user;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.bW);
    }

    /**
     * Uses the display name, falls back to the email when the name is empty, and uses the fixed bV
     * string when both are empty. So a user with no display name but an email gets bU formatted
     * with that email.
     */
    @Override
    public String getSubtitle() {
        String name = user.getName().getDisplayName();
        if (StringUtil.isEmpty(name)) {
            name = user.getEmail();
        }
        if (StringUtil.isEmpty(name)) {
            return context.getString(R.string.bV);
        }
        return context.getString(R.string.bU, name);
    }

    @Override
    public int getIconRes() {
        return R.drawable.b;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(context, RemoveMemberActivity.class);
        intent.putExtra("threadid", thread.getThreadId());
        intent.putExtra("userid", user.getUserId());
        context.startActivity(intent);
    }
}
