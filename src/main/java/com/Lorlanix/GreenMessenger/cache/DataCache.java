package com.Lorlanix.GreenMessenger.cache;

import com.Lorlanix.GreenMessenger.auth.FacebookCredentials;
import com.Lorlanix.GreenMessenger.auth.OrcaAuthenticationManager;
import com.Lorlanix.GreenMessenger.location.LocationCache;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserKey;

/**
 * What the screens read of the data in memory; null where nothing is kept.
 */
public class DataCache {
  private final OrcaAuthenticationManager authManager;
  private final ThreadsCache threadsCache;
  private final LocationCache locationCache;
  private final AppConfigCache appConfigCache;

  public DataCache(OrcaAuthenticationManager authManager, ThreadsCache threadsCache,
      LocationCache locationCache, AppConfigCache appConfigCache) {
    this.authManager = authManager;
    this.threadsCache = threadsCache;
    this.locationCache = locationCache;
    this.appConfigCache = appConfigCache;
  }

  public ThreadSummary getThreadSummary(String threadId) {
    return threadsCache.getThreadSummary(threadId);
  }

  public MessagesCollection getMessagesCollection(String threadId) {
    return threadsCache.getMessages(threadId);
  }

  /**
   * True when the kept messages number at least count, or reach back to the thread's first one.
   */
  public boolean hasEnoughMessages(String threadId, int count) {
    MessagesCollection messages = threadsCache.getMessages(threadId);
    return messages != null
        && (messages.isComplete() || messages.getMessageList().size() >= count);
  }

  public long getLastReadTimestamp(String threadId) {
    return threadsCache.getLastReadTimestamp(threadId);
  }

  public User getUser(UserKey userKey) {
    return threadsCache.getUser(userKey);
  }

  /**
   * The signed-in user, once the service has fetched it or a thread has brought in the user of the
   * stored credentials; else null.
   */
  public User getMeUser() {
    User me = threadsCache.getMeUser();
    FacebookCredentials credentials = authManager.getCredentials();
    if (me == null && credentials != null) {
      me = threadsCache.getUser(new UserKey(User.Type.FACEBOOK, credentials.getUserId()));
    }
    return me;
  }
}
