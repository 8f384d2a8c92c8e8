package com.Lorlanix.GreenMessenger.threads;

import android.content.Context;

/**
 * Formats the times of threads and messages. Built by its provider with the context; no member is
 * called yet.
 */
public class ThreadDateUtil {
  private final Context context;

  public ThreadDateUtil(Context context) {
    this.context = context;
  }
}
