/*
 * Builds an HTTP request processor for the dependency module by joining the module's HTTP client
 * with its debug processor hook.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.common.http.OrcaHttpClient;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpDebugProcessorHook;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.google.inject.Provider;

class OrcaLibModule$OrcaHttpRequestProcessorProvider
  implements Provider<OrcaHttpRequestProcessor>
{
  final OrcaLibModule module;

  OrcaLibModule$OrcaHttpRequestProcessorProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public OrcaHttpRequestProcessor get()
  {
    // Both collaborators are resolved when get() runs, so each call returns a new processor built
    // from whatever the module supplies at that moment.
    return new OrcaHttpRequestProcessor(this.module.getInstance(OrcaHttpClient.class), this.module.getInstance(OrcaHttpDebugProcessorHook.class));
  }
}
