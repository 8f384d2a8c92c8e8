package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.server.IOrcaService;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHook;

/**
 * The app's hook on OrcaService, in the service hook set. Built by its provider from nothing, it
 * has nothing to do when the service is created or destroyed.
 */
public class OrcaServiceHookForApp implements OrcaServiceHook {
  @Override
  public void onServiceCreated(IOrcaService service) {
  }

  @Override
  public void onServiceDestroyed(IOrcaService service) {
  }
}
