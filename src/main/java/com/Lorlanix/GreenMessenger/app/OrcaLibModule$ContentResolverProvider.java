/*
 * Supplies the ContentResolver of the module's context, looked up again on every get call rather
 * than kept in a field.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.ContentResolver;

import com.google.inject.Provider;

class OrcaLibModule$ContentResolverProvider implements Provider<ContentResolver> {
  final OrcaLibModule module;

  OrcaLibModule$ContentResolverProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public ContentResolver get() {
    // No new object is made here; whatever the context returns is handed out.
    return module.getContext().getContentResolver();
  }
}
