/*
 * Builds the send-message manager from the activity broadcaster, a FromApplication
 * service-operation provider, the notification manager and the database clock.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.database.DbClock;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.google.inject.Provider;

class OrcaLibModule$SendMessageManagerProvider
  implements Provider<SendMessageManager>
{
  final OrcaLibModule module;

  OrcaLibModule$SendMessageManagerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public SendMessageManager get()
  {
    // Only the service operation is deferred through a provider; the broadcaster, notification
    // manager and clock are resolved in that order before the constructor runs.
    return new SendMessageManager(this.module.getInstance(OrcaActivityBroadcaster.class), this.module.getProvider(OrcaServiceOperation.class, FromApplication.class), this.module.getInstance(OrcaNotificationManager.class), this.module.getInstance(DbClock.class));
  }
}
