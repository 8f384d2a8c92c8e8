package com.Lorlanix.GreenMessenger.push.mqtt;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

/**
 * Handles the pushes that arrive. Built by its provider only: it holds what it is given.
 */
public class PushHandler {
  private final DataCache dataCache;
  private final OrcaNotificationManager notificationManager;
  private final Provider<OrcaServiceOperation> operationProvider;

  public PushHandler(DataCache dataCache, OrcaNotificationManager notificationManager,
      Provider<OrcaServiceOperation> operationProvider) {
    this.dataCache = dataCache;
    this.notificationManager = notificationManager;
    this.operationProvider = operationProvider;
  }
}
