package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.app.OrcaAppType;

/**
 * Signs in with another app's session. Built by its provider; no member is called yet.
 */
public class AuthenticateSsoMethod {
  private final OrcaAppType appType;

  public AuthenticateSsoMethod(OrcaAppType appType) {
    this.appType = appType;
  }
}
