/*
 * Makes PrefKeys from plain names; the per-thread keys nest the thread id in a path, so thread
 * "t1" gives "threads/t1/notification_setting" and "threads/t1/last_tab".
 */
package com.Lorlanix.GreenMessenger.prefs;

/**
 * The keys of the app's preferences.
 */
public class PrefKeys {
  public static final PrefKey GLOBAL_NOTIFICATION_SETTING = createKey("notification_setting");

  public static PrefKey createKey(String name) {
    return new PrefKey(name);
  }

  public static PrefKey notificationSettingKey(String threadId) {
    return createKey("threads/" + threadId + "/notification_setting");
  }

  public static PrefKey lastTabKey(String threadId) {
    return createKey("threads/" + threadId + "/last_tab");
  }
}
