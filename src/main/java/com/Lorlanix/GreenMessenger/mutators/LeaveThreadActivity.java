package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Leaves a thread (extra "threadid").
 * For now an empty screen that the member commands can open; its content comes later.
 */
public class LeaveThreadActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "leave_thread";
    }
}
