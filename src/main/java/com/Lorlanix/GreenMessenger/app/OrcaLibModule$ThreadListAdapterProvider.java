/*
 * Supplies a ThreadListAdapter given the module's context, the archive thread manager and a
 * LayoutInflater, the last two resolved as module bindings.
 */
package com.Lorlanix.GreenMessenger.app;

import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.cache.ArchiveThreadManager;
import com.Lorlanix.GreenMessenger.threadlist.ThreadListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$ThreadListAdapterProvider
  implements Provider<ThreadListAdapter>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadListAdapterProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadListAdapter get()
  {
    // The LayoutInflater comes from a module binding rather than being created from the context
    // here.
    return new ThreadListAdapter(this.module.getContext(), this.module.getInstance(ArchiveThreadManager.class), this.module.getInstance(LayoutInflater.class));
  }
}
