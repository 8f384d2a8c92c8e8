package com.Lorlanix.GreenMessenger.cache;

import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Threads, their messages and users in memory, as the service's cache link last saw them. A thread
 * is up to date when it came from the server since this process started; one read from the
 * database is stale until the server answers for it.
 */
public class ThreadsCache {
  private final OrcaAuthenticationManager authManager;
  private final MessagesCollectionMerger merger;
  private final Map<String, FetchThreadResult> threads = Maps.newHashMap();
  private final Map<UserKey, User> users = Maps.newHashMap();
  private final Map<String, Long> lastReadTimestamps = Maps.newHashMap();
  private User meUser;

  public ThreadsCache(OrcaAuthenticationManager authManager, MessagesCollectionMerger merger) {
    this.authManager = authManager;
    this.merger = merger;
  }

  /**
   * The thread as last fetched, with the freshness it came with; null when none is kept.
   */
  public synchronized FetchThreadResult getThread(String threadId) {
    return threads.get(threadId);
  }

  public synchronized ThreadSummary getThreadSummary(String threadId) {
    FetchThreadResult thread = threads.get(threadId);
    return thread == null ? null : thread.getThreadSummary();
  }

  public synchronized MessagesCollection getMessages(String threadId) {
    FetchThreadResult thread = threads.get(threadId);
    return thread == null ? null : thread.getMessages();
  }

  public synchronized boolean isUpToDate(String threadId) {
    FetchThreadResult thread = threads.get(threadId);
    return thread != null && thread.getDataFreshness() == DataFreshnessResult.FROM_SERVER;
  }

  /**
   * Keeps a fetched thread in place of what was kept for it, with its users.
   */
  public synchronized void addThread(FetchThreadResult result) {
    threads.put(result.getThreadSummary().getThreadId(), result);
    for (User user : result.getUsers()) {
      users.put(user.getUserKey(), user);
    }
    if (result.getUser() != null) {
      users.put(result.getUser().getUserKey(), result.getUser());
    }
  }

  /**
   * Joins a run of a kept thread's messages, such as an older page, to the kept ones.
   */
  public synchronized void addMessages(String threadId, MessagesCollection messages) {
    FetchThreadResult thread = threads.get(threadId);
    if (thread != null) {
      threads.put(threadId, new FetchThreadResult(thread.getDataFreshness(),
          thread.getThreadSummary(), merger.merge(thread.getMessages(), messages),
          thread.getUsers(), thread.getUser(), thread.getTimestamp()));
    }
  }

  public synchronized void removeThread(String threadId) {
    threads.remove(threadId);
  }

  public synchronized User getUser(UserKey userKey) {
    return users.get(userKey);
  }

  public synchronized User getMeUser() {
    return meUser;
  }

  public synchronized void setMeUser(User meUser) {
    this.meUser = meUser;
    users.put(meUser.getUserKey(), meUser);
  }

  /**
   * The time (ms) up to which the thread was read here; -1 when it was not.
   */
  public synchronized long getLastReadTimestamp(String threadId) {
    Long timestamp = lastReadTimestamps.get(threadId);
    return timestamp == null ? -1 : timestamp;
  }

  public synchronized void setLastReadTimestamp(String threadId, long timestamp) {
    lastReadTimestamps.put(threadId, timestamp);
  }
}
