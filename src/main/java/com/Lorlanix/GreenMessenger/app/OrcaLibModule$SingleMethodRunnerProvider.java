/*
 * Supplies a SingleMethodRunner assembled from six values taken from the owning module: HTTP
 * config, request processor, current user, credentials, a profiling flag and the app type.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.annotations.PhpProfiling;
import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.common.http.OrcaHttpRequestProcessor;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.Lorlanix.GreenMessenger.protocol.base.SingleMethodRunner;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

class OrcaLibModule$SingleMethodRunnerProvider
  implements Provider<SingleMethodRunner>
{
  final OrcaLibModule module;
  
  OrcaLibModule$SingleMethodRunnerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public SingleMethodRunner get()
  {
    // The user is the binding qualified by @MeUser, and the flag is the Boolean qualified by
    // @PhpProfiling. User and credentials come through getOptional rather than getInstance, and
    // whatever it returns is passed on as is.
    return new SingleMethodRunner(this.module.getInstance(OrcaHttpConfig.class), this.module.getInstance(OrcaHttpRequestProcessor.class), this.module.getOptional(User.class, MeUser.class), this.module.getOptional(FacebookCredentials.class), this.module.getInstance(Boolean.class, PhpProfiling.class), this.module.getInstance(OrcaAppType.class));
  }
}
