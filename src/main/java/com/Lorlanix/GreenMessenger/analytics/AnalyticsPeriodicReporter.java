/*
 * Schedules repeating upload alarms and starts the upload operation when one fires. The first
 * alarm comes a short interval after start, and later ones a day apart. Each alarm leads either to
 * an upload or straight to a new alarm. A finished upload also schedules the next alarm through
 * its completion listener.
 */
package com.Lorlanix.GreenMessenger.analytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.common.util.TimeConstants;
import com.Lorlanix.GreenMessenger.common.util.TriState;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

public class AnalyticsPeriodicReporter
{
  private static final long REPORT_INTERVAL_MS = 2 * TimeConstants.millisPerMinute;
  private static final long CHARGING_REPORT_INTERVAL_MS = TimeConstants.millisPerDay;
  private final Context context;
  private final AlarmManager alarmManager;
  private final OrcaServiceOperation serviceOperation;
  private final Provider<TriState> analyticsEnabledProvider;
  /**
   * Set on the first schedule and never cleared, so only the first alarm uses the short interval.
   */
  private boolean alarmScheduled;
  /**
   * True from scheduling until the receiver clears it when the alarm fires, so extra scheduleAlarm
   * calls in between do nothing.
   */
  boolean alarmPending;

  public AnalyticsPeriodicReporter(
      Context context,
      AlarmManager alarmManager,
      OrcaServiceOperation serviceOperation,
      Provider<TriState> analyticsEnabledProvider)
  {

    this.context = context;
    this.alarmManager = alarmManager;
    this.serviceOperation = serviceOperation;
    this.analyticsEnabledProvider = analyticsEnabledProvider;
    // Reset the operation and schedule the next alarm whenever an upload finishes.
    serviceOperation.setOnCompletedListener(new AnalyticsPeriodicReporter$1(this, serviceOperation));
  }

  final void scheduleAlarm() {
    if (!alarmPending) {
      // Example: start() at time T sets an alarm for T + 120000 ms, and each later alarm is set
      // for 86400000 ms after it is scheduled.
      long interval = alarmScheduled ? CHARGING_REPORT_INTERVAL_MS : REPORT_INTERVAL_MS;
      Intent intent = new Intent("com.Lorlanix.GreenMessenger.ANALYTICS_LOGGER_REPORTER_ALARM");
      intent.addCategory("com.Lorlanix.GreenMessenger");
      // The same action, category and request code give the same PendingIntent each time, so the
      // cancel below removes any earlier alarm before the new one is set.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -1, intent, 0);
      alarmManager.cancel(pendingIntent);
      // AlarmManager.RTC: wall-clock time, without waking the device.
      alarmManager.set(AlarmManager.RTC, interval + System.currentTimeMillis(), pendingIntent);
      alarmScheduled = true;
      alarmPending = true;
    }
  }

  public void start()
  {
    scheduleAlarm();
  }

  public void triggerUpload() {
    uploadIfReady();
  }

  void uploadIfReady() {
    // Starts only when the operation is in INIT and analytics is explicitly YES; UNSET, which
    // means no user, counts as not enabled.
    if ((serviceOperation.getState() == OrcaServiceOperation.State.INIT) &&
      (this.analyticsEnabledProvider.get() == TriState.YES)) {
      serviceOperation.start("analytics_upload", new Bundle());
    } else {
      // No upload starts, so no completion listener would schedule the next alarm.
      scheduleAlarm();
    }
  }
}
