package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's screens, by broadcast on its context, what changed underneath them.
 */
public class OrcaActivityBroadcaster {
  public static final String ACTION_THREAD_UPDATED_FOR_UI =
      "com.Lorlanix.GreenMessenger.ACTION_THREAD_UPDATED_FOR_UI";
  public static final String ACTION_REMOVED_THREAD_FOR_UI =
      "com.Lorlanix.GreenMessenger.ACTION_REMOVED_THREAD_FOR_UI";
  public static final String ACTION_FRIEND_SYNC_PROGRESS =
      "com.example.app.ACTION_FRIEND_SYNC_PROGRESS";

  private final Context context;

  public OrcaActivityBroadcaster(Context context) {
    this.context = context;
  }

  /**
   * Sends the action with the thread's id in the "threadid" extra.
   */
  public void broadcastThreadChange(String action, String threadId) {
    Intent intent = new Intent(action);
    intent.putExtra("threadid", threadId);
    context.sendBroadcast(intent);
  }

  public void broadcast(String action) {
    context.sendBroadcast(new Intent(action));
  }
}
