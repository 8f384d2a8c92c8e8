package com.Lorlanix.GreenMessenger.threads;

import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.google.inject.Provider;

/**
 * Puts a thread's messages in the order the thread screen shows them: newest first, the last one
 * the earliest. Messages with the same time (a server may stamp whole seconds) keep the order they
 * came in, except that the current user's own come first: a reply stamped in the same second as
 * the message it answers was written after it. The current user is looked up on each call; with
 * none signed in, ties keep their order.
 */
public class MessagesUiReorderer {
  private final Provider<User> meUserProvider;
  private final Clock clock;

  public MessagesUiReorderer(Provider<User> meUserProvider, Clock clock) {
    this.meUserProvider = meUserProvider;
    this.clock = clock;
  }

  public MessagesCollection reorder(MessagesCollection messages) {
    final User me = meUserProvider.get();
    Ordering<Message> order = new Ordering<Message>() {
      @Override
      public int compare(Message left, Message right) {
        if (left.getTimestamp() != right.getTimestamp()) {
          return left.getTimestamp() > right.getTimestamp() ? -1 : 1;
        }
        return Boolean.compare(isMine(right), isMine(left));
      }

      private boolean isMine(Message message) {
        return me != null && me.getUserKey().equals(message.getSender().getUserKey());
      }
    };
    return new MessagesCollection(ImmutableList.copyOf(order.sortedCopy(messages.getMessageList())),
        messages.isComplete());
  }
}
