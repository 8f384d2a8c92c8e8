package com.Lorlanix.GreenMessenger.debug;

import android.content.Context;

/**
 * Sends the app's log. Built by its provider only: it holds what it is given.
 */
public class LogReportSender {
  private final Context context;
  private final OrcaLogImpl log;

  public LogReportSender(Context context, OrcaLogImpl log) {
    this.context = context;
    this.log = log;
  }
}
