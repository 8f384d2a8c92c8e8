/*
 * Builds a service operation aimed at OrcaService, the same as the application variant except that
 * the context comes from the module's getContext() method.
 */
package com.Lorlanix.GreenMessenger.app;

import android.os.Handler;

import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.OrcaService;
import com.google.inject.Provider;

class OrcaLibModule$OrcaServiceOperationProvider
  implements Provider<OrcaServiceOperation>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaServiceOperationProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaServiceOperation get()
  {
    // The thread that calls get() decides which looper this handler posts to, and that thread
    // needs a Looper for construction to succeed.
    return new OrcaServiceOperation(this.module.getContext(), new Handler(), OrcaService.class);
  }
}
