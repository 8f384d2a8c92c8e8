/*
 * Platform receiver that forwards each broadcast to its owning SafeBroadcastReceiver, but only
 * while the owner marks itself registered.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.debug.BLog;

class SafeBroadcastReceiver$1
        extends BroadcastReceiver
{
    final SafeBroadcastReceiver owner;

    SafeBroadcastReceiver$1(SafeBroadcastReceiver owner)
    {
        super();
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent)
    {
        // A broadcast arriving after unregister() is logged and dropped, so handleReceive never
        // runs for an unregistered owner.
        if (!this.owner.registered)
        {
            BLog.e("orca:SafeBroadcastReceiver", "Called onReceive after it was unregistered.");
            return;
        }
        this.owner.handleReceive(context, intent);
    }
}
