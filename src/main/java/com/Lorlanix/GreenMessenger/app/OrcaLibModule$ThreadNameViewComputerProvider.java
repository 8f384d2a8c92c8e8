/*
 * Supplies a ThreadNameViewComputer built from the thread display cache and the app's Resources,
 * both resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.common.ui.widgets.text.ThreadNameViewComputer;
import com.google.inject.Provider;

class OrcaLibModule$ThreadNameViewComputerProvider
  implements Provider<ThreadNameViewComputer>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadNameViewComputerProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadNameViewComputer get()
  {
    // Resources comes from a module binding here rather than being read from the context.
    return new ThreadNameViewComputer(this.module.getInstance(ThreadDisplayCache.class), this.module.getInstance(Resources.class));
  }
}
