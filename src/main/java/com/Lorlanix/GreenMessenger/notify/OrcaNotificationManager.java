/*
 * Wraps the system notification service, fetched once at construction, to clear the status-bar
 * notifications.
 */
package com.Lorlanix.GreenMessenger.notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar.
 */
public class OrcaNotificationManager {
  private final NotificationManager notificationManager;

  public OrcaNotificationManager(Context context) {
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public void clearNotifications() {
    // Cancels every notification this app has posted.
    notificationManager.cancelAll();
  }
}
