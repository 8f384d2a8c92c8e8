/*
 * Supplies a ThreadMemberListAdapter from a Context, the data cache and a LayoutInflater, each
 * resolved as a binding from the owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.Context;
import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.threadview.ThreadMemberListAdapter;
import com.google.inject.Provider;

class OrcaLibModule$ThreadMemberListAdapterProvider
  implements Provider<ThreadMemberListAdapter>
{
  final OrcaLibModule module;
  
  OrcaLibModule$ThreadMemberListAdapterProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public ThreadMemberListAdapter get()
  {
    // Here the Context is taken from the Context.class binding, not from getContext().
    return new ThreadMemberListAdapter(this.module.getInstance(Context.class), this.module.getInstance(DataCache.class), this.module.getInstance(LayoutInflater.class));
  }
}
