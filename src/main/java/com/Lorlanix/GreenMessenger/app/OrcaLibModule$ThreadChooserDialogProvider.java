/*
 * Supplies a ThreadChooserDialog that combines the module's context with a thread list adapter,
 * the data cache and a service operation, all resolved from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.threadlist.ThreadChooserDialog;
import com.Lorlanix.GreenMessenger.threadlist.ThreadListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$ThreadChooserDialogProvider
  implements Provider<ThreadChooserDialog>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadChooserDialogProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadChooserDialog get()
  {
    // The adapter and the operation are looked up without qualifiers, so they come from the
    // unannotated bindings for those types.
    return new ThreadChooserDialog(this.module.getContext(), this.module.getInstance(ThreadListAdapter.class), this.module.getInstance(DataCache.class), this.module.getInstance(OrcaServiceOperation.class));
  }
}
