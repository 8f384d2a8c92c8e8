/*
 * Builds a service operation aimed at OrcaService, using the module's applicationContext field and
 * a handler made on the calling thread.
 */
package com.Lorlanix.GreenMessenger.app;

import android.os.Handler;

import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.google.inject.Provider;

class OrcaLibModule$OrcaServiceOperationForAppProvider
  implements Provider<OrcaServiceOperation>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaServiceOperationForAppProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaServiceOperation get()
  {
    // A no-argument Handler binds to the calling thread's Looper, so get() must run on a thread
    // that has one, or construction throws.
    return new OrcaServiceOperation(this.module.applicationContext, new Handler(), OrcaService.class);
  }
}
