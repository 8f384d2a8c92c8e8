package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Deletes a thread (extra "threadid").
 * For now an empty screen that the thread screen can open; its content comes later.
 */
public class DeleteThreadActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "delete_thread";
    }
}
