/*
 * Holds eight collaborators given to its constructor in final fields that are set once.
 * OrcaLibModule binds the type to its own provider with no scope, so each injection builds a new
 * helper. The module also binds the three Boolean flags under separate annotations, and the one
 * keyed by DisableSmsConfirmationFlow is false.
 */
package com.Lorlanix.GreenMessenger.activity;

import com.Lorlanix.GreenMessenger.app.OrcaAppType;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.common.util.VersionStringComparator;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.google.inject.Injector;

/**
 * Signs the user in for an activity. Built by its provider only: it holds what it is given.
 */
public class AuthenticatingActivityHelper {
  private final OrcaAuthenticationManager authManager;
  private final OrcaSharedPreferences preferences;
  private final OrcaConfig config;
  private final DataCache dataCache;
  private final Injector injector;
  private final VersionStringComparator versionComparator;
  /**
   * Boxed Boolean, so it could carry null where a primitive could not. The module's binding for
   * the DisableSmsConfirmationFlow key is the constant false.
   */
  private final Boolean disableSmsConfirmationFlow;
  private final OrcaAppType appType;

  public AuthenticatingActivityHelper(OrcaAuthenticationManager authManager,
      OrcaSharedPreferences preferences, OrcaConfig config, DataCache dataCache, Injector injector,
      VersionStringComparator versionComparator, Boolean disableSmsConfirmationFlow,
      OrcaAppType appType) {
    this.authManager = authManager;
    this.preferences = preferences;
    this.config = config;
    this.dataCache = dataCache;
    this.injector = injector;
    this.versionComparator = versionComparator;
    this.disableSmsConfirmationFlow = disableSmsConfirmationFlow;
    this.appType = appType;
  }
}
