package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.push.PushManager;
import com.Lorlanix.GreenMessenger.server.AbstractOrcaServiceHandlerHook;

/**
 * The app's hook on OrcaService's handlers, in the handler hook set. Built by its provider only:
 * it holds what it is given, and leaves every callback as the base class has it.
 */
public class OrcaServiceHandlerHookForApp extends AbstractOrcaServiceHandlerHook {
  private final OrcaDataManager dataManager;
  private final PushManager pushManager;
  private final OrcaSharedPreferences preferences;

  public OrcaServiceHandlerHookForApp(OrcaDataManager dataManager, PushManager pushManager,
      OrcaSharedPreferences preferences) {
    this.dataManager = dataManager;
    this.pushManager = pushManager;
    this.preferences = preferences;
  }
}
