/*
 * A filter in the service's handler chain around a shared ThreadsCache. A "fetch_thread" may be
 * answered from memory; anything else, and any cache miss, goes to the next handler. On success,
 * keep stores the returned data by its runtime type. It then takes out any thread the operation
 * deleted, left or archived, and broadcasts thread updates and removals to the screens.
 */
package com.Lorlanix.GreenMessenger.cache;

import android.os.Bundle;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.prefs.GlobalNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.prefs.ThreadNotificationPrefsSynchronizer;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.GetMeUserResult;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParams;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OperationTypes;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler$Filter;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.google.common.collect.ImmutableList;

/**
 * The memory cache link of OrcaService's chains. It answers a thread's fetch from memory when the
 * asked freshness allows, keeps what the links below return (a message that came by push too),
 * and tells the screens when a thread changed or went away.
 */
public class CacheServiceHandler implements OrcaServiceHandler$Filter {
  private final ThreadsCache threadsCache;
  private final ThreadDisplayCache threadDisplayCache;
  private final AppConfigCache appConfigCache;
  private final OrcaActivityBroadcaster broadcaster;
  private final OrcaNotificationManager notificationManager;
  private final ThreadNotificationPrefsSynchronizer threadPrefsSynchronizer;
  private final GlobalNotificationPrefsSynchronizer globalPrefsSynchronizer;

  public CacheServiceHandler(ThreadsCache threadsCache, ThreadDisplayCache threadDisplayCache,
      AppConfigCache appConfigCache, OrcaActivityBroadcaster broadcaster,
      OrcaNotificationManager notificationManager,
      ThreadNotificationPrefsSynchronizer threadPrefsSynchronizer,
      GlobalNotificationPrefsSynchronizer globalPrefsSynchronizer) {
    this.threadsCache = threadsCache;
    this.threadDisplayCache = threadDisplayCache;
    this.appConfigCache = appConfigCache;
    this.broadcaster = broadcaster;
    this.notificationManager = notificationManager;
    this.threadPrefsSynchronizer = threadPrefsSynchronizer;
    this.globalPrefsSynchronizer = globalPrefsSynchronizer;
  }

  @Override
  public OperationResult filter(OperationParams params, OrcaServiceHandler chain)
      throws Exception {
    Bundle extras = params.getExtras();
    // Only "fetch_thread" can be answered without calling down the chain; every other type always
    // reaches chain.handle.
    if ("fetch_thread".equals(params.getType())) {
      FetchThreadResult cached =
          getCachedThread(extras.getParcelable("fetchThreadParams"));
      // A cache hit returns here, before keep, so it is neither stored again nor broadcast.
      if (cached != null) {
        return OperationResult.forSuccess(cached);
      }
    }
    OperationResult result = chain.handle(params);
    // A failed result is passed back untouched, so nothing is cached, removed or broadcast after
    // an error.
    if (result.isSuccess()) {
      keep(params, result.getResultData());
    }
    return result;
  }

  /**
   * A thread kept up to date answers any fetch but one that asks the server; a stale one only a
   * fetch that takes stale data.
   */
  private FetchThreadResult getCachedThread(FetchThreadParams params) {
    FetchThreadResult thread = threadsCache.getThread(params.getThreadId());
    DataFreshnessParam freshness = params.getDataFreshness();
    // Trace: a cached thread fetched with CHECK_SERVER_FOR_NEW_DATA always misses, even when up to
    // date. A stale thread fetched with STALE_DATA_OKAY returns FROM_CACHE_STALE.
    if (thread == null || freshness == DataFreshnessParam.CHECK_SERVER_FOR_NEW_DATA) {
      return null;
    } else if (threadsCache.isUpToDate(params.getThreadId())) {
      return new FetchThreadResult(DataFreshnessResult.FROM_CACHE_UP_TO_DATE, thread);
    } else if (freshness == DataFreshnessParam.STALE_DATA_OKAY) {
      return new FetchThreadResult(DataFreshnessResult.FROM_CACHE_STALE, thread);
    }
    // A stale thread fetched with any other freshness falls through, and the fetch goes down the
    // chain.
    return null;
  }

  private void keep(OperationParams params, Parcelable data) {
    if (data instanceof FetchThreadResult) {
      FetchThreadResult result = (FetchThreadResult) data;
      // A fetch result without a thread summary is not stored.
      if (result.getThreadSummary() != null) {
        threadsCache.addThread(result);
        // Results that a lower link marks as from a cache are stored but not broadcast; only
        // server data tells the screens.
        if (result.getDataFreshness() == DataFreshnessResult.FROM_SERVER) {
          broadcastUpdated(result.getThreadSummary().getThreadId());
        }
      }
    } else if (data instanceof FetchMoreMessagesResult) {
      // The thread id comes from the request's own "fetchMoreMessagesParams", so that key must be
      // present for this operation.
      String threadId = ((FetchMoreMessagesParams) params.getExtras()
          .getParcelable("fetchMoreMessagesParams")).getThreadId();
      threadsCache.addMessages(threadId, ((FetchMoreMessagesResult) data).getMessages());
      broadcastUpdated(threadId);
    } else if (isPushedMessage(params)) {
      String threadId = params.getExtras().getString("threadId");
      // The pushed data is cast to a single Message and added as a one-item collection to the
      // thread named by the request's "threadId".
      threadsCache.addMessages(threadId,
          new MessagesCollection(ImmutableList.of((Message) data), false));
      broadcastUpdated(threadId);
    } else if (data instanceof GetMeUserResult) {
      threadsCache.setMeUser(((GetMeUserResult) data).getUser());
    }
    // This runs after the type branches for every successful operation, whatever its data, so a
    // delete, leave or archive removes the thread and broadcasts ACTION_REMOVED_THREAD_FOR_UI.
    String removedThreadId = getRemovedThreadId(params);
    if (removedThreadId != null) {
      threadsCache.removeThread(removedThreadId);
      broadcaster.broadcastThreadChange(
          OrcaActivityBroadcaster.ACTION_REMOVED_THREAD_FOR_UI, removedThreadId);
    }
  }

  private void broadcastUpdated(String threadId) {
    broadcaster.broadcastThreadChange(OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI, threadId);
  }

  /**
   * True for a message that came by push: "pushed_message" or "queue_message".
   */
  public static boolean isPushedMessage(OperationParams params) {
    return OperationTypes.PUSHED_MESSAGE.equals(params.getType())
        || OperationTypes.QUEUE_MESSAGE.equals(params.getType());
  }

  /**
   * The thread that an operation takes out of the user's threads once it succeeded: one deleted or
   * left ("delete_thread", "leave_thread", with its "threadid"), or archived by "modify_thread".
   * Null for any other operation.
   */
  public static String getRemovedThreadId(OperationParams params) {
    String type = params.getType();
    if ("delete_thread".equals(type) || "leave_thread".equals(type)) {
      return params.getExtras().getString("threadid");
    } else if ("modify_thread".equals(type)) {
      ModifyThreadParams modify = params.getExtras().getParcelable("modifyThreadParams");
      // A modify that does not archive, for example one that only changes another setting, returns
      // null, so the thread stays.
      return modify.getArchived() ? modify.getThreadId() : null;
    }
    return null;
  }
}
