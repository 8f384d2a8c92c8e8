package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.common.util.Clock;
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
    // Shares the FromApplication operation provider and DbClock with the push providers; the
    // DbClock instance fills the generic Clock parameter.
    return new SendMessageManager((OrcaActivityBroadcaster)this.module.getInstance(OrcaActivityBroadcaster.class), this.module.getProvider(OrcaServiceOperation.class, FromApplication.class), (OrcaNotificationManager)this.module.getInstance(OrcaNotificationManager.class), (Clock)this.module.getInstance(DbClock.class));
  }
}
