package com.Lorlanix.GreenMessenger.threads;

import android.content.res.Resources;

/**
 * Names where a message was sent from. Built by its provider with the resources; no member is
 * called yet.
 */
public class ThreadSourceUtil {
  private final Resources resources;

  public ThreadSourceUtil(Resources resources) {
    this.resources = resources;
  }
}
