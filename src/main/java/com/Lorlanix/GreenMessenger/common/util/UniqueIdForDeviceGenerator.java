package com.Lorlanix.GreenMessenger.common.util;

import android.content.Context;

/**
 * Makes the id of this device for the push connection. Built by its provider only: it holds what
 * it is given.
 */
public class UniqueIdForDeviceGenerator {
  private final Context context;

  public UniqueIdForDeviceGenerator(Context context) {
    this.context = context;
  }
}
