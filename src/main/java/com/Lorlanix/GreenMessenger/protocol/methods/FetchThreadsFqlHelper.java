package com.Lorlanix.GreenMessenger.protocol.methods;

import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.threads.ThreadsCollection;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.common.collect.ImmutableList;

import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * Writes the FQL queries for threads, their members and their messages, and reads their rows.
 * A query asks for one row more than the limit: when that row comes, there is more to fetch.
 */
public class FetchThreadsFqlHelper {
  private static final String THREAD_COLUMNS =
      "thread_id, name, updated_time, participants, is_group";
  private static final String MESSAGE_COLUMNS =
      "message_id, author, body, created_time, coordinates, attachments";

  private final ThreadSummaryDeserializer threadSummaryDeserializer;
  private final UserFqlHelper userFqlHelper;
  private final UserSerialization userSerialization;
  private final MessageDeserializer messageDeserializer;

  public FetchThreadsFqlHelper(ThreadSummaryDeserializer threadSummaryDeserializer,
      UserFqlHelper userFqlHelper, UserSerialization userSerialization,
      MessageDeserializer messageDeserializer) {
    this.threadSummaryDeserializer = threadSummaryDeserializer;
    this.userFqlHelper = userFqlHelper;
    this.userSerialization = userSerialization;
    this.messageDeserializer = messageDeserializer;
  }

  public UserFqlHelper getUserFqlHelper() {
    return userFqlHelper;
  }

  /**
   * Adds "threads", the threads that the condition picks, newest first, at most limit of them
   * (and one more), and "users", their members.
   */
  public void addThreadsQueries(Map<String, String> queries, String where, int limit) {
    String tail =
        " FROM thread WHERE " + where + " ORDER BY updated_time DESC LIMIT " + (limit + 1);
    queries.put("threads", "SELECT " + THREAD_COLUMNS + tail);
    queries.put("users",
        userFqlHelper.getUsersQuery("uid IN (SELECT participant_ids" + tail + ")"));
  }

  /**
   * Adds "messages", the messages that the condition picks that were sent at or after start and
   * before end (ms; either bound left out when not positive), newest first, at most limit of them
   * (and one more).
   */
  public void addMessagesQuery(Map<String, String> queries, String where, long start, long end,
      int limit) {
    queries.put("messages", "SELECT " + MESSAGE_COLUMNS + " FROM message WHERE " + where
        + (start > 0 ? " AND created_time >= " + start : "")
        + (end > 0 ? " AND created_time < " + end : "")
        + " ORDER BY created_time DESC LIMIT " + (limit + 1));
  }

  public ThreadsCollection getThreads(Map<String, JsonNode> resultSets, int limit) {
    ImmutableList.Builder<ThreadSummary> threads = ImmutableList.builder();
    JsonNode rows = resultSets.get("threads");
    for (int i = 0; i < Math.min(limit, rows.size()); i++) {
      threads.add(threadSummaryDeserializer.deserialize(rows.get(i)));
    }
    return new ThreadsCollection(threads.build(), rows.size() <= limit);
  }

  public MessagesCollection getMessages(Map<String, JsonNode> resultSets, int limit) {
    ImmutableList.Builder<Message> messages = ImmutableList.builder();
    JsonNode rows = resultSets.get("messages");
    for (int i = 0; i < Math.min(limit, rows.size()); i++) {
      messages.add(messageDeserializer.deserialize(rows.get(i)));
    }
    return new MessagesCollection(messages.build(), rows.size() <= limit);
  }

  public ImmutableList<User> getUsers(Map<String, JsonNode> resultSets) {
    return userFqlHelper.deserializeUsers(resultSets.get("users"));
  }
}
