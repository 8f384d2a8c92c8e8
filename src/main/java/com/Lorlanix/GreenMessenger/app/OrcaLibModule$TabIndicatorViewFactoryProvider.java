/*
 * Supplies a TabIndicatorViewFactory built from the Android context that the owning module
 * exposes.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.tabs.TabIndicatorViewFactory;
import com.google.inject.Provider;

class OrcaLibModule$TabIndicatorViewFactoryProvider
  implements Provider<TabIndicatorViewFactory>
{
  final OrcaLibModule module;
  
  OrcaLibModule$TabIndicatorViewFactoryProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public TabIndicatorViewFactory get()
  {
    // The context is read through getContext() each time get() runs.
    return new TabIndicatorViewFactory(this.module.getContext());
  }
}
