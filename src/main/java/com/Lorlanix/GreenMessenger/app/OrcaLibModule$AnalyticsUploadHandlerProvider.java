package com.Lorlanix.GreenMessenger.app;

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

  @Override
  public AnalyticsUploadHandler get() {
    // "phone" is the Context.TELEPHONY_SERVICE name, and the cast to TelephonyManager throws
    // ClassCastException if something else comes back. The other dependencies come from module
    // bindings, in constructor order.
    return new AnalyticsUploadHandler((OrcaConfig) module.getInstance(OrcaConfig.class), (OrcaAppType) module.getInstance(OrcaAppType.class), (OrcaHttpRequestProcessor) module.getInstance(OrcaHttpRequestProcessor.class), (AnalyticsLogger) module.getInstance(AnalyticsLogger.class), (TelephonyManager) module.context.getSystemService("phone"));
  }
}
