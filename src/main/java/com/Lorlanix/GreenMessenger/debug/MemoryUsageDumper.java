package com.Lorlanix.GreenMessenger.debug;

import com.Lorlanix.GreenMessenger.images.ImageCache;

/**
 * Dumps what the app holds in memory. Built by its provider only: it holds what it is given.
 */
public class MemoryUsageDumper {
  private final ImageCache imageCache;

  public MemoryUsageDumper(ImageCache imageCache) {
    this.imageCache = imageCache;
  }
}
