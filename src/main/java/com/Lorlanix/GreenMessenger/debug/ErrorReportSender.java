package com.Lorlanix.GreenMessenger.debug;

import android.content.Context;

/**
 * Sends error reports. Built by its provider only: it holds what it is given.
 */
public class ErrorReportSender {
  private final Context context;

  public ErrorReportSender(Context context) {
    this.context = context;
  }
}
