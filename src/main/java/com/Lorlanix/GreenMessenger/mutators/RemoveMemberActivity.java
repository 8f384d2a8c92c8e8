package com.Lorlanix.GreenMessenger.mutators;

import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;

/**
 * Removes a member from a thread (extras "threadid", "userid").
 * For now an empty screen that the member commands can open; its content comes later.
 */
public class RemoveMemberActivity extends FbFragmentActivity {
    @Override
    public String getName() {
        return "remove_member";
    }
}
