/*
 * Wraps a platform receiver so registration with the given context and filter happens at most once
 * at a time. register() and unregister() toggle the registered flag, which the inner receiver
 * reads before passing a broadcast to handleReceive.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.Lorlanix.GreenMessenger.debug.BLog;

public abstract class SafeBroadcastReceiver {
  private final Context context;
  private final IntentFilter filter;
  private final BroadcastReceiver receiver;

  /**
   * Package-private so the inner receiver can read it. It is true only between a successful
   * register() and the next unregister().
   */
  boolean registered;

  public SafeBroadcastReceiver(Context context, IntentFilter filter) {
    this.context = context;
    this.filter = filter;
    this.receiver = new SafeBroadcastReceiver$1(this);
  }

  public abstract void handleReceive(Context context, Intent intent);

  public void register() {
    // A second register() without an unregister() in between is logged and ignored, so the
    // receiver is never registered twice.
    if (registered) {
      BLog.e("orca:SafeBroadcastReceiver", "Called registerNotificationReceiver twice.");
      return;
    }

    context.registerReceiver(receiver, filter);
    registered = true;
  }

  public void unregister() {
    // Unregistering when not registered does nothing, so the context is never asked to unregister
    // a receiver it does not hold.
    if (!registered) {
      return;
    }

    context.unregisterReceiver(receiver);
    registered = false;
  }
}
