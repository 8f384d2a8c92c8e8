/*
 * Builds a new AttachmentDataFactory on each get() call from the HTTP config and the
 * authentication manager, both resolved through the module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.config.OrcaHttpConfig;
import com.google.inject.Provider;

class OrcaLibModule$AttachmentDataFactoryProvider implements Provider<AttachmentDataFactory> {
  final OrcaLibModule module;

  OrcaLibModule$AttachmentDataFactoryProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AttachmentDataFactory get() {
    // Both arguments are plain instance lookups with no qualifier.
    return new AttachmentDataFactory(module.getInstance(OrcaHttpConfig.class), module.getInstance(OrcaAuthenticationManager.class));
  }
}
