package com.Lorlanix.GreenMessenger.threadview;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Adds members to a thread (extra "thread_id").
 * For now an empty screen that the thread screen can open; its content comes later.
 */
public class AddMembersActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "add_members";
    }
}
