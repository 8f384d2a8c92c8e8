package com.Lorlanix.GreenMessenger.creation;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Starts a thread with the people picked (extras "to", "focus_compose").
 * For now an empty screen that the thread screen can open; its content comes later.
 */
public class CreateThreadActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "create_thread";
    }
}
