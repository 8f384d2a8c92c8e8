/*
 * A member-screen command that opens LeaveThreadActivity for a thread set beforehand. Its title,
 * subtitle and icon come from resources.
 */
package com.Lorlanix.GreenMessenger.member;

import android.content.Context;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.mutators.LeaveThreadActivity;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;

public class LeaveThreadCommand implements MemberCommand {
    private final Context context;
    private ThreadSummary thread;

    public LeaveThreadCommand(final Context context) {
        this.context = context;
    }

    /**
     * Must be called before execute, which reads this thread's id.
     */
    public void setThread(final ThreadSummary thread) {
        this.thread = thread;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.bT);
    }

    @Override
    public String getSubtitle() {
        return context.getString(R.string.bS);
    }

    @Override
    public int getIconRes() {
        return R.drawable.b;
    }

    @Override
    public void execute() {
        // The thread id goes into the "threadid" extra, which the started activity reads.
        Intent intent = new Intent(context, LeaveThreadActivity.class);
        intent.putExtra("threadid", thread.getThreadId());
        context.startActivity(intent);
    }
}
