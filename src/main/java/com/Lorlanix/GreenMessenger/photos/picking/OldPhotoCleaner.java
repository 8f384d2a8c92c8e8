package com.Lorlanix.GreenMessenger.photos.picking;

import android.content.Context;

/**
 * Cleans up old picked photos. Built by its provider only: it holds what it is given.
 */
public class OldPhotoCleaner {
  private final Context context;

  public OldPhotoCleaner(Context context) {
    this.context = context;
  }
}
