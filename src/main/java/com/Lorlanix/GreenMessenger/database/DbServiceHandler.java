/*
 * filter sits between the caller and the next link in the chain. A fetch_thread that allows stale
 * data is first tried against DbFetchThreadHandler. A pushed message is written and returned
 * without calling the chain. Everything else goes on to the chain, and store then writes any
 * successful result. store picks the writer by the result's type and, for any successful
 * operation, deletes a thread that CacheServiceHandler reports as removed.
 */
package com.Lorlanix.GreenMessenger.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.appconfig.AppConfigSerialization;
import com.Lorlanix.GreenMessenger.cache.CacheServiceHandler;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.prefs.OrcaSharedPreferences;
import com.Lorlanix.GreenMessenger.server.DataFreshnessParam;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesParams;
import com.Lorlanix.GreenMessenger.server.FetchMoreMessagesResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadParams;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler$Filter;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.google.common.collect.ImmutableList;

/**
 * The database link of OrcaService's chains. A fetch that takes stale data is answered from the
 * threads database when it holds the thread; what the web link returns is stored, and a thread
 * taken out of the user's threads is deleted. A message that came by push (pushed_message,
 * queue_message: its "threadId" and "message") is stored here and answered with itself.
 */
public class DbServiceHandler implements OrcaServiceHandler$Filter {
  private final DataCache dataCache;
  private final DbFetchThreadsHandler fetchThreadsHandler;
  private final DbFetchThreadHandler fetchThreadHandler;
  private final DbInsertThreadsHandler insertThreadsHandler;
  private final DbInsertThreadUsersHandler insertThreadUsersHandler;
  private final DbThreadsPropertyUtil propertyUtil;
  private final SQLiteDatabase database;
  private final OrcaSharedPreferences prefs;
  private final AppConfigSerialization appConfigSerialization;
  private final MessagesCollectionMerger merger;
  private final DbCache dbCache;

  public DbServiceHandler(DataCache dataCache, DbFetchThreadsHandler fetchThreadsHandler,
      DbFetchThreadHandler fetchThreadHandler, DbInsertThreadsHandler insertThreadsHandler,
      DbInsertThreadUsersHandler insertThreadUsersHandler, DbThreadsPropertyUtil propertyUtil,
      SQLiteDatabase database, OrcaSharedPreferences prefs,
      AppConfigSerialization appConfigSerialization, MessagesCollectionMerger merger,
      DbCache dbCache) {
    this.dataCache = dataCache;
    this.fetchThreadsHandler = fetchThreadsHandler;
    this.fetchThreadHandler = fetchThreadHandler;
    this.insertThreadsHandler = insertThreadsHandler;
    this.insertThreadUsersHandler = insertThreadUsersHandler;
    this.propertyUtil = propertyUtil;
    this.database = database;
    this.prefs = prefs;
    this.appConfigSerialization = appConfigSerialization;
    this.merger = merger;
    this.dbCache = dbCache;
  }

  @Override
  public OperationResult filter(OperationParams params, OrcaServiceHandler chain)
      throws Exception {
    if ("fetch_thread".equals(params.getType())) {
      FetchThreadParams fetchParams = params.getExtras().getParcelable("fetchThreadParams");
      // Any other freshness skips the database and goes to the chain. Its successful result is
      // then stored, refreshing the kept copy.
      if (fetchParams.getDataFreshness() == DataFreshnessParam.STALE_DATA_OKAY) {
        FetchThreadResult stored = fetchThreadHandler.fetchThread(
            fetchParams.getThreadId(), fetchParams.getMessageLimit());
        // A thread that is not stored falls through to the chain, and what the chain returns is
        // stored for the next stale fetch.
        if (stored != null) {
          // Returned as read, marked as stale cache data, and not written again.
          return OperationResult.forSuccess(stored);
        }
      }
    }
    if (CacheServiceHandler.isPushedMessage(params)) {
      Message message = params.getExtras().getParcelable("message");
      // Passed as incomplete so the stored messages_complete flag stays as it is. The thread's own
      // row is not touched.
      insertThreadsHandler.insertMessages(params.getExtras().getString("threadId"),
          new MessagesCollection(ImmutableList.of(message), false));
      // The chain is never called for a pushed message.
      return OperationResult.forSuccess(message);
    }
    OperationResult result = chain.handle(params);
    // A failed result is returned unchanged, and nothing is written.
    if (result.isSuccess()) {
      store(params, result.getResultData());
    }
    return result;
  }

  private void store(OperationParams params, Parcelable data) {
    if (data instanceof FetchThreadResult) {
      FetchThreadResult result = (FetchThreadResult) data;
      // A result without a summary writes nothing, neither for the thread nor for its users.
      if (result.getThreadSummary() != null) {
        insertThreadsHandler.insertThread(result);
        insertThreadUsersHandler.insertUsers(result.getUsers());
      }
    } else if (data instanceof FetchMoreMessagesResult) {
      // The thread id comes from the request, because only the messages are taken from the result.
      FetchMoreMessagesParams moreParams =
          params.getExtras().getParcelable("fetchMoreMessagesParams");
      insertThreadsHandler.insertMessages(
          moreParams.getThreadId(), ((FetchMoreMessagesResult) data).getMessages());
    }
    // Checked after every successful operation, whatever the type of its data.
    String removedThreadId = CacheServiceHandler.getRemovedThreadId(params);
    if (removedThreadId != null) {
      String[] args = {removedThreadId};
      // Both tables are cleared of the thread, so a later stale fetch finds nothing in the
      // database and goes down the chain.
      database.delete("messages", "thread_id=?", args);
      database.delete("threads", "thread_id=?", args);
    }
  }
}
