/*
 * Builds the batch runner from the HTTP settings, the request processor, deferred lookups of the
 * current user and the Facebook credentials, and a profiling flag.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.annotations.PhpProfiling;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.protocol.base.RealBatchRunner;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$RealBatchRunnerProvider
  implements Provider<RealBatchRunner>
{
  final OrcaLibModule module;

  OrcaLibModule$RealBatchRunnerProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public RealBatchRunner get()
  {
    // The user and credentials are passed as providers, so they are read when the runner uses them
    // rather than at construction. The PhpProfiling flag is resolved as a boxed Boolean under its
    // annotation.
    return new RealBatchRunner(this.module.getInstance(OrcaHttpConfig.class), this.module.getInstance(OrcaHttpRequestProcessor.class), this.module.getProvider(User.class, MeUser.class), this.module.getProvider(FacebookCredentials.class), this.module.getInstance(Boolean.class, PhpProfiling.class));
  }
}
