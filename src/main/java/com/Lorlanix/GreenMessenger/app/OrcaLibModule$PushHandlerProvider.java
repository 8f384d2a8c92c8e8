/*
 * Creates the push handler from the data cache, the notification manager and a
 * FromApplication-qualified provider of service operations.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.push.mqtt.PushHandler;
import com.google.inject.Provider;

class OrcaLibModule$PushHandlerProvider
  implements Provider<PushHandler>
{
  final OrcaLibModule module;

  OrcaLibModule$PushHandlerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PushHandler get()
  {
    // Only the service operation is passed as a provider, so the handler can obtain operations
    // later when it needs them; the cache and notification manager are resolved immediately.
    return new PushHandler(this.module.getInstance(DataCache.class), this.module.getInstance(OrcaNotificationManager.class), this.module.getProvider(OrcaServiceOperation.class, FromApplication.class));
  }
}
