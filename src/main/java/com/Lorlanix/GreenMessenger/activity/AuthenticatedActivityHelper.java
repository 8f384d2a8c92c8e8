/*
 * Holds five collaborators given to its constructor in final fields that are set once and read
 * nowhere in this class. OrcaLibModule binds the type to its own provider with no scope, so each
 * injection of AuthenticatedActivityHelper is a fresh product of that provider.
 */
package com.Lorlanix.GreenMessenger.activity;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.app.OrcaDataManager;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.google.inject.Injector;

/**
 * Keeps an activity to the signed-in user. Built by its provider only: it holds what it is given.
 */
public class AuthenticatedActivityHelper {
  private final Injector injector;
  private final OrcaAuthenticationManager authManager;
  /**
   * The authenticating helper is also bound without scope in OrcaLibModule, so the instance held
   * here need not be the one another caller was given.
   */
  private final AuthenticatingActivityHelper authenticatingHelper;
  private final OrcaActivityBroadcaster broadcaster;
  private final OrcaDataManager dataManager;

  public AuthenticatedActivityHelper(Injector injector, OrcaAuthenticationManager authManager,
      AuthenticatingActivityHelper authenticatingHelper, OrcaActivityBroadcaster broadcaster,
      OrcaDataManager dataManager) {
    this.injector = injector;
    this.authManager = authManager;
    this.authenticatingHelper = authenticatingHelper;
    this.broadcaster = broadcaster;
    this.dataManager = dataManager;
  }
}
