/*
 * Supplies a ThreadNotificationPrefsSynchronizer that connects the app's shared preferences, a
 * service operation and the data cache, all resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.FromApplication;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.prefs.ThreadNotificationPrefsSynchronizer;
import com.google.inject.Provider;

class OrcaLibModule$ThreadNotificationPrefsSynchronizerProvider
  implements Provider<ThreadNotificationPrefsSynchronizer>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadNotificationPrefsSynchronizerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadNotificationPrefsSynchronizer get()
  {
    // The operation is the binding qualified by @FromApplication, not the unqualified
    // OrcaServiceOperation. Dropping the annotation would ask the module for the unqualified
    // binding instead.
    return new ThreadNotificationPrefsSynchronizer(this.module.getInstance(OrcaSharedPreferences.class), this.module.getInstance(OrcaServiceOperation.class, FromApplication.class), this.module.getInstance(DataCache.class));
  }
}
