/*
 * Turns stored preference strings into NotificationSetting values, for the app as a whole or for
 * one thread. It also answers mute questions against the current clock.
 */
package com.Lorlanix.GreenMessenger.notify;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.PrefKeys;

import java.util.Calendar;
import java.util.Date;

/**
 * Reads the app's and each thread's notification settings from preferences.
 */
public class NotificationSettingsUtil {
  private final OrcaSharedPreferences prefs;

  public NotificationSettingsUtil(OrcaSharedPreferences prefs) {
    this.prefs = prefs;
  }

  public NotificationSetting getGlobalSetting() {
    // An absent key gives null, which is read as the default.
    return NotificationSetting.fromPrefValue(
        prefs.getString(PrefKeys.GLOBAL_NOTIFICATION_SETTING, null));
  }

  public NotificationSetting getThreadNotificationSetting(String threadId) {
    return NotificationSetting.fromPrefValue(
        prefs.getString(PrefKeys.notificationSettingKey(threadId), null));
  }

  /**
   * True for a mute that has not ended yet.
   */
  public boolean isTemporarilyMuted(NotificationSetting setting) {
    // The end time is in seconds and the clock in milliseconds. A disabled setting, or an enabled
    // one with end time 0, gives false.
    return setting.isEnabled()
        && setting.getMuteUntilSeconds() * 1000 > System.currentTimeMillis();
  }

  /**
   * 8:00 tomorrow, local time, to the whole second.
   */
  public Date getUntilTomorrowDate() {
    Calendar calendar = Calendar.getInstance();
    // Adding the day before setting the hour always gives the next calendar day: from 23:30 that
    // is 8.5 hours ahead, and from 01:00 it is 31.
    calendar.add(Calendar.DAY_OF_YEAR, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 8);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }
}
