/*
 * Builds a new AnchorableToast on each get() call from the module's Context and LayoutInflater
 * bindings.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.common.ui.widgets.AnchorableToast;
import com.google.inject.Provider;

class OrcaLibModule$AnchorableToastProvider implements Provider<AnchorableToast> {
  final OrcaLibModule module;

  OrcaLibModule$AnchorableToastProvider(OrcaLibModule module) {
    this.module = module;
  }

  @Override
  public AnchorableToast get() {
    // Context is resolved here as a binding, not read from the module's context field.
    return new AnchorableToast(module.getInstance(Context.class), module.getInstance(LayoutInflater.class));
  }
}
