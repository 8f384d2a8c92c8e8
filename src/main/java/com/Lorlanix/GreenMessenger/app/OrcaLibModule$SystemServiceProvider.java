/*
 * Returns the Android system service named serviceName from the module's context, typed as T.
 */
package com.Lorlanix.GreenMessenger.app;

import com.google.inject.Provider;

class OrcaLibModule$SystemServiceProvider<T> implements Provider<T>
{
  final OrcaLibModule module;
  private final String serviceName;
  
  OrcaLibModule$SystemServiceProvider(OrcaLibModule module, String serviceName)
  {
    this.module = module;
    this.serviceName = serviceName;
  }
  
  @Override
  public T get()
  {
    // The cast is unchecked, so serviceName must name a service whose type is T.
    return (T)this.module.getContext().getSystemService(this.serviceName);
  }
}
