/*
 * Assembles push message deserialization from the data cache, a provider for the current user, the
 * coordinates deserializer, the send-message manager and the database clock.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.database.DbClock;
import com.Lorlanix.GreenMessenger.location.CoordinatesDeserializer;
import com.Lorlanix.GreenMessenger.push.common.PushDeserialization;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$PushDeserializationProvider
  implements Provider<PushDeserialization>
{
  final OrcaLibModule module;

  OrcaLibModule$PushDeserializationProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PushDeserialization get()
  {
    // The current user arrives as a MeUser-qualified provider rather than an instance, so it is
    // looked up when the deserializer asks for it, not fixed at construction; the other four
    // arguments are resolved now.
    return new PushDeserialization(this.module.getInstance(DataCache.class), this.module.getProvider(User.class, MeUser.class), this.module.getInstance(CoordinatesDeserializer.class), this.module.getInstance(SendMessageManager.class), this.module.getInstance(DbClock.class));
  }
}
