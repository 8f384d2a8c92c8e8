package com.Lorlanix.GreenMessenger.cache;

import android.os.Bundle;

import com.Lorlanix.GreenMessenger.app.OrcaActivityBroadcaster;
import com.Lorlanix.GreenMessenger.common.util.Clock;
import com.Lorlanix.GreenMessenger.notify.OrcaNotificationManager;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;
import com.google.inject.Provider;

import java.util.List;
import java.util.Map;

/**
 * Sends the messages written here through the service ("send_message", with the "threadId" and
 * the "message"), and keeps each one pending, to be shown at the end of its thread, until the
 * service is done with it; one that failed is kept with its failure until its thread's screen
 * takes it.
 */
public class SendMessageManager {
  private final OrcaActivityBroadcaster broadcaster;
  private final Provider<OrcaServiceOperation> operationProvider;
  private final OrcaNotificationManager notificationManager;
  private final Clock clock;
  private final ListMultimap<String, Message> pendingMessages = LinkedListMultimap.create();
  private final ListMultimap<String, Map.Entry<Message, ServiceException>> failedMessages =
      LinkedListMultimap.create();

  public SendMessageManager(OrcaActivityBroadcaster broadcaster,
      Provider<OrcaServiceOperation> operationProvider, OrcaNotificationManager notificationManager,
      Clock clock) {
    this.broadcaster = broadcaster;
    this.operationProvider = operationProvider;
    this.notificationManager = notificationManager;
    this.clock = clock;
  }

  /**
   * The thread's messages not yet sent, oldest first.
   */
  public synchronized List<Message> getPendingMessages(String threadId) {
    return ImmutableList.copyOf(pendingMessages.get(threadId));
  }

  /**
   * Takes the thread's messages that failed to send, oldest first, each with its failure.
   */
  public synchronized List<Map.Entry<Message, ServiceException>> takeFailedMessages(
      String threadId) {
    return ImmutableList.copyOf(failedMessages.removeAll(threadId));
  }

  /**
   * Sends a message as written, timed now by the clock, so that it follows every message kept.
   */
  public void sendMessage(final String threadId, Message draft) {
    final Message message = new Message(draft.getId(), clock.nowMillis(), draft.getSender(),
        draft.getText(), draft.getAttachments(), draft.getCoordinates());
    synchronized (this) {
      pendingMessages.put(threadId, message);
    }
    notificationManager.clearNotifications();
    broadcaster.broadcastThreadChange(OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI, threadId);
    OrcaServiceOperation operation = operationProvider.get();
    operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult result) {
        done(threadId, message);
      }

      @Override
      public void onFailure(ServiceException exception) {
        synchronized (SendMessageManager.this) {
          failedMessages.put(threadId, Maps.immutableEntry(message, exception));
        }
        done(threadId, message);
      }
    });
    Bundle params = new Bundle();
    params.putString("threadId", threadId);
    params.putParcelable("message", message);
    operation.start("send_message", params);
  }

  private void done(String threadId, Message message) {
    synchronized (this) {
      pendingMessages.remove(threadId, message);
    }
    broadcaster.broadcastThreadChange(OrcaActivityBroadcaster.ACTION_THREAD_UPDATED_FOR_UI, threadId);
  }
}
