/*
 * Supplies a ThreadSourceUtil built from the app's Resources as resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.threads.ThreadSourceUtil;
import com.google.inject.Provider;

class OrcaLibModule$ThreadSourceUtilProvider
  implements Provider<ThreadSourceUtil>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadSourceUtilProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadSourceUtil get()
  {
    // Resources is fetched on each get() call.
    return new ThreadSourceUtil(this.module.getInstance(Resources.class));
  }
}
