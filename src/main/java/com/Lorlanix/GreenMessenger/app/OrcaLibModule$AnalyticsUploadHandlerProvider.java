/*
 * Builds a new AnalyticsUploadHandler on each get() call, combining the config, app type, HTTP
 * request processor and analytics logger with the telephony service taken from the module's
 * context.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.config.OrcaConfig;
import com.Lorlanix.GreenMessenger.protocol.methods.AnalyticsUploadHandler;
import com.google.inject.Provider;

class OrcaLibModule$AnalyticsUploadHandlerProvider implements Provider<AnalyticsUploadHandler> {
  final OrcaLibModule module;

  OrcaLibModule$AnalyticsUploadHandlerProvider(OrcaLibModule module) {
    this.module = module;
  }

  /**
   * The TelephonyManager is read straight from getSystemService(TELEPHONY_SERVICE) and cast from
   * Object, not resolved as a binding.
   */
  @Override
  public AnalyticsUploadHandler get() {
    // The other dependencies come from module bindings, in constructor order.
    return new AnalyticsUploadHandler(module.getInstance(OrcaConfig.class), module.getInstance(OrcaAppType.class), module.getInstance(OrcaHttpRequestProcessor.class), module.getInstance(AnalyticsLogger.class), (TelephonyManager) module.context.getSystemService(Context.TELEPHONY_SERVICE));
  }
}
