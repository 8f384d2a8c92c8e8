package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.app.OrcaAppType;
import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;

/**
 * Fetches the app's settings from the server. Built by its provider; no member is called yet.
 */
public class FetchAppConfigMethod {
  private final OrcaAppType appType;
  private final AppConfigSerialization appConfigSerialization;

  public FetchAppConfigMethod(OrcaAppType appType,
      AppConfigSerialization appConfigSerialization) {
    this.appType = appType;
    this.appConfigSerialization = appConfigSerialization;
  }
}
