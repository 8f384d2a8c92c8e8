package com.Lorlanix.GreenMessenger.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.inject.FbInjector;

public class AnalyticsPeriodicReporter$ReporterBroadcastReceiver extends BroadcastReceiver
{
  private AnalyticsPeriodicReporter analyticsPeriodicReporter;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.analyticsPeriodicReporter = FbInjector.get(context).getInstance(AnalyticsPeriodicReporter.class);
    // Cleared before uploading so the upload's completion listener, or uploadIfReady when no
    // upload starts, can schedule the next alarm.
    this.analyticsPeriodicReporter.alarmPending = false;
    this.analyticsPeriodicReporter.uploadIfReady();
  }
}
