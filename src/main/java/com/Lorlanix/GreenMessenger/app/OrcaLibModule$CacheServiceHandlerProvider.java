/*
 * Builds a new CacheServiceHandler on each get() call from seven module lookups: the threads and
 * thread display caches, the app config cache, the activity broadcaster, the notification manager,
 * and the thread and global notification preference synchronizers.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.cache.AppConfigCache;
import com.Lorlanix.GreenMessenger.cache.CacheServiceHandler;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.cache.ThreadsCache;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.prefs.GlobalNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.prefs.ThreadNotificationPrefsSynchronizer;
import com.google.inject.Provider;

class OrcaLibModule$CacheServiceHandlerProvider implements Provider<CacheServiceHandler> {
  final OrcaLibModule module;

  OrcaLibModule$CacheServiceHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public CacheServiceHandler get() {
    // Argument order must match the constructor: the caches first, then the broadcaster and the
    // notification manager, then the thread-level synchronizer before the global one.
    return new CacheServiceHandler(module.getInstance(ThreadsCache.class), module.getInstance(ThreadDisplayCache.class), module.getInstance(AppConfigCache.class), module.getInstance(OrcaActivityBroadcaster.class), module.getInstance(OrcaNotificationManager.class), module.getInstance(ThreadNotificationPrefsSynchronizer.class), module.getInstance(GlobalNotificationPrefsSynchronizer.class));
  }
}
