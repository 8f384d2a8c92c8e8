package com.Lorlanix.GreenMessenger.threads;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Longs;

import java.util.Map;

/**
 * Joins two runs of one thread's messages, such as a stored run and a page just fetched.
 */
public class MessagesCollectionMerger {
  private static final Ordering<Message> NEWEST_FIRST = new Ordering<Message>() {
    @Override
    public int compare(Message left, Message right) {
      return Longs.compare(right.getTimestamp(), left.getTimestamp());
    }
  };

  /**
   * Holds every message of both, once: a message in both (the same id) is taken from
   * {@code fetched}, the later copy. The result is newest first, and complete when either run is,
   * since the two together then reach back to the thread's first message.
   */
  public MessagesCollection merge(MessagesCollection collection, MessagesCollection fetched) {
    Map<String, Message> byId = Maps.newHashMap();
    for (Message message : collection.getMessageList()) {
      byId.put(message.getId(), message);
    }
    for (Message message : fetched.getMessageList()) {
      byId.put(message.getId(), message);
    }
    return new MessagesCollection(ImmutableList.copyOf(NEWEST_FIRST.sortedCopy(byId.values())),
        collection.isComplete() || fetched.isComplete());
  }
}
