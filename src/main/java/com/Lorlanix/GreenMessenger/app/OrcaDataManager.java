/*
 * Collects into one object the authentication manager and the signed-in user's image and thread
 * caches, both database suppliers, the preferences and the UI counters. OrcaLibModule binds it
 * with no scope, so every injection makes a new manager. In that module ImageCache, ThreadsCache
 * and both database suppliers are singleton bindings, while OrcaSharedPreferences and UiCounters
 * are rebuilt on each injection.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.database.ThreadsDatabaseSupplier;
import com.Lorlanix.GreenMessenger.database.UsersDatabaseSupplier;
import com.Lorlanix.GreenMessenger.images.ImageCache;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.UiCounters;

/**
 * The signed-in user's data on this device: the caches, the databases and the preferences. Built
 * for the activity helper and the service's hook; no member is called yet.
 */
public class OrcaDataManager {
  private final OrcaAuthenticationManager authManager;
  private final ImageCache imageCache;
  private final ThreadsDatabaseSupplier threadsDatabaseSupplier;
  private final ThreadsCache threadsCache;
  private final UsersDatabaseSupplier usersDatabaseSupplier;
  private final OrcaSharedPreferences prefs;
  private final UiCounters uiCounters;

  public OrcaDataManager(OrcaAuthenticationManager authManager, ImageCache imageCache,
      ThreadsDatabaseSupplier threadsDatabaseSupplier, ThreadsCache threadsCache,
      UsersDatabaseSupplier usersDatabaseSupplier, OrcaSharedPreferences prefs,
      UiCounters uiCounters) {
    this.authManager = authManager;
    this.imageCache = imageCache;
    this.threadsDatabaseSupplier = threadsDatabaseSupplier;
    this.threadsCache = threadsCache;
    this.usersDatabaseSupplier = usersDatabaseSupplier;
    this.prefs = prefs;
    this.uiCounters = uiCounters;
  }
}
