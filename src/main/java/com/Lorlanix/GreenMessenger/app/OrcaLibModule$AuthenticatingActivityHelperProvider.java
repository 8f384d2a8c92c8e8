package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.activity.AuthenticatingActivityHelper;
import com.Lorlanix.GreenMessenger.annotations.DisableSmsConfirmationFlow;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.common.util.VersionStringComparator;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Provider;

class OrcaLibModule$AuthenticatingActivityHelperProvider implements Provider<AuthenticatingActivityHelper> {
  final OrcaLibModule module;

  OrcaLibModule$AuthenticatingActivityHelperProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatingActivityHelper get() {
    // Takes eight positional arguments, with the injector fifth, between
    // DataCache and VersionStringComparator. The SMS flag is bound under
    // DisableSmsConfirmationFlow, which is distinct from the DisableBackgroundOperations Boolean
    // used by the background runners.
    return new AuthenticatingActivityHelper(module.getInstance(OrcaAuthenticationManager.class), module.getInstance(OrcaSharedPreferences.class), module.getInstance(OrcaConfig.class), module.getInstance(DataCache.class), module.getInjector(), module.getInstance(VersionStringComparator.class), module.getInstance(Boolean.class,DisableSmsConfirmationFlow.class), module.getInstance(OrcaAppType.class));
  }
}
