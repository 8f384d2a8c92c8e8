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
    // Argument order must match the constructor. The first argument is the module's injector,
    // placed ahead of the four dependencies looked up by class.
    return new AuthenticatedActivityHelper(module.getInjector(),
        module.getInstance(OrcaAuthenticationManager.class),
        module.getInstance(AuthenticatingActivityHelper.class),
        module.getInstance(OrcaActivityBroadcaster.class),
        module.getInstance(OrcaDataManager.class)
        );
  }
}
