/*
 * Supplies a ThreadSummaryDeserializer built from a participant info deserializer and the
 * authentication manager, both resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.protocol.methods.ParticipantInfoDeserializer;
import com.Lorlanix.GreenMessenger.protocol.methods.ThreadSummaryDeserializer;
import com.google.inject.Provider;

class OrcaLibModule$ThreadSummaryDeserializerProvider
  implements Provider<ThreadSummaryDeserializer>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadSummaryDeserializerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadSummaryDeserializer get()
  {
    // The participant deserializer is passed first and the authentication manager second; both are
    // looked up each time get() runs.
    return new ThreadSummaryDeserializer(
        this.module.getInstance(ParticipantInfoDeserializer.class),
        this.module.getInstance(OrcaAuthenticationManager.class));
  }
}
