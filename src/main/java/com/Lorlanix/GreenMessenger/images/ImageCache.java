package com.Lorlanix.GreenMessenger.images;

import android.content.Context;

/**
 * The images fetched for the screens. A placeholder for OrcaDataManager, which takes it: the thread
 * screen issue gives it its members.
 */
public class ImageCache {
  private final Context context;

  public ImageCache(Context context) {
    this.context = context;
  }
}
