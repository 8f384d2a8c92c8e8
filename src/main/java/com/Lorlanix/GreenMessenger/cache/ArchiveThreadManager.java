/*
 * Starts a "modify_thread" operation that marks one thread archived. Each call builds the
 * parameters from the thread's id and hands them to a freshly provided operation. The removal from
 * the cache and the broadcast happen later, in the cache link, when that operation succeeds.
 */
package com.Lorlanix.GreenMessenger.cache;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.inject.Provider;

/**
 * Archives threads through the service; the cache link takes an archived thread out and tells the
 * screens.
 */
public class ArchiveThreadManager {
  private final OrcaActivityBroadcaster broadcaster;
  private final Provider<OrcaServiceOperation> operationProvider;

  public ArchiveThreadManager(OrcaActivityBroadcaster broadcaster,
      Provider<OrcaServiceOperation> operationProvider) {
    this.broadcaster = broadcaster;
    this.operationProvider = operationProvider;
  }

  public void archive(ThreadSummary thread) {
    Bundle params = new Bundle();
    // The "modifyThreadParams" key must match what CacheServiceHandler.getRemovedThreadId reads.
    // With archived set true, that method returns this thread's id, so the thread leaves the
    // cache.
    params.putParcelable("modifyThreadParams", new ModifyThreadParamsBuilder()
        .setThreadId(thread.getThreadId())
        .setArchived(true)
        .build());
    // Each call takes a new operation from the provider.
    operationProvider.get().start("modify_thread", params);
  }
}
