package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.activity.AuthenticatedActivityHelper;
import com.Lorlanix.GreenMessenger.activity.AuthenticatingActivityHelper;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.google.inject.Provider;

class OrcaLibModule$AuthenticatedActivityHelperProvider implements Provider<AuthenticatedActivityHelper> {
  final OrcaLibModule module;

  OrcaLibModule$AuthenticatedActivityHelperProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatedActivityHelper get() {
    // Argument order must match the constructor. The first argument is whatever the no-argument
    // getInstance() returns, placed ahead of the four dependencies looked up by class.
    return new AuthenticatedActivityHelper(module.getInstance(),
        (OrcaAuthenticationManager) module.getInstance(OrcaAuthenticationManager.class),
        (AuthenticatingActivityHelper) module.getInstance(AuthenticatingActivityHelper.class),
        (OrcaActivityBroadcaster) module.getInstance(OrcaActivityBroadcaster.class),
        (OrcaDataManager)module.getInstance(OrcaDataManager.class)
        );
  }
}
