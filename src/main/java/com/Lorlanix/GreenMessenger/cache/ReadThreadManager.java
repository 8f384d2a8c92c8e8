package com.Lorlanix.GreenMessenger.cache;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.inject.Provider;

/**
 * Marks threads read: at once in memory, where the screens read it, then on the server by a
 * fetch of the thread that marks it read.
 */
public class ReadThreadManager {
  private final OrcaActivityBroadcaster broadcaster;
  private final Provider<OrcaServiceOperation> operationProvider;
  private final ThreadsCache threadsCache;

  public ReadThreadManager(OrcaActivityBroadcaster broadcaster,
      Provider<OrcaServiceOperation> operationProvider, ThreadsCache threadsCache) {
    this.broadcaster = broadcaster;
    this.operationProvider = operationProvider;
    this.threadsCache = threadsCache;
  }

  /**
   * Read up to the thread's last change.
   */
  public void markRead(ThreadSummary thread) {
    threadsCache.setLastReadTimestamp(thread.getThreadId(), thread.getTimestamp());
    broadcaster.broadcastThreadChange(
        OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI, thread.getThreadId());
    Bundle params = new Bundle();
    params.putParcelable("fetchThreadParams", new FetchThreadParamsBuilder()
        .setThreadId(thread.getThreadId())
        .setDataFreshness(DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA)
        .setMarkRead(true)
        .build());
    operationProvider.get().start("fetch_thread", params);
  }
}
