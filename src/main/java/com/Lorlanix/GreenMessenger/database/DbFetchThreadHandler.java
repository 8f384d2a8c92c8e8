/*
 * fetchThread reads the thread's row, builds a summary from it, then reads the newest messages and
 * the participants' stored users and combines them into one cache result. Whether the returned run
 * counts as complete depends on two things: the messages_complete flag that DbInsertThreadsHandler
 * writes, and how many message rows come back. Reading the messages also moves the shared DbClock
 * up to the newest stored timestamp.
 */
package com.Lorlanix.GreenMessenger.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.server.DataFreshnessResult;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.UserKey;
import com.google.common.collect.ImmutableList;

/**
 * Reads one thread, its newest messages and its users from the threads database.
 */
public class DbFetchThreadHandler {
  /**
   * Columns are read by index in fetchThread, so this order fixes cursor indexes 0 to 6. Adding or
   * moving a column means changing both places.
   */
  private static final String[] THREAD_COLUMNS =
      {"name", "timestamp", "participants", "one_to_one", "editable", "messages_complete",
          "fetch_time"};
  /**
   * The same holds for fetchMessages: index 0 is msg_id and index 6 is coordinates.
   */
  private static final String[] MESSAGE_COLUMNS =
      {"msg_id", "timestamp", "sender_key", "sender_name", "text", "attachments", "coordinates"};

  private final SQLiteDatabase database;
  private final DbThreadsPropertyUtil propertyUtil;
  private final DbFetchThreadUsersHandler usersHandler;
  private final DbParticipantsSerialization participantsSerialization;
  private final DbAttachmentSerialization attachmentSerialization;
  private final DbSharesSerialization sharesSerialization;
  private final DbCoordinatesSerialization coordinatesSerialization;
  private final DbMediaResourceSerialization mediaResourceSerialization;
  private final DbMessageCache messageCache;
  private final DbClock clock;

  public DbFetchThreadHandler(SQLiteDatabase database, DbThreadsPropertyUtil propertyUtil,
      DbFetchThreadUsersHandler usersHandler,
      DbParticipantsSerialization participantsSerialization,
      DbAttachmentSerialization attachmentSerialization, DbSharesSerialization sharesSerialization,
      DbCoordinatesSerialization coordinatesSerialization,
      DbMediaResourceSerialization mediaResourceSerialization, DbMessageCache messageCache,
      DbClock clock) {
    this.database = database;
    this.propertyUtil = propertyUtil;
    this.usersHandler = usersHandler;
    this.participantsSerialization = participantsSerialization;
    this.attachmentSerialization = attachmentSerialization;
    this.sharesSerialization = sharesSerialization;
    this.coordinatesSerialization = coordinatesSerialization;
    this.mediaResourceSerialization = mediaResourceSerialization;
    this.messageCache = messageCache;
    this.clock = clock;
  }

  /**
   * The thread as stored, with at most messageLimit of its newest messages, as a stale cache
   * result timed when it was fetched from the server; null when the thread is not stored.
   */
  public FetchThreadResult fetchThread(String threadId, int messageLimit) {
    ThreadSummary summary;
    boolean complete;
    long fetchTime;
    // Only the first matching row is used.
    Cursor cursor = database.query("threads", THREAD_COLUMNS, "thread_id=?",
        new String[] {threadId}, null, null, null);
    try {
      // The finally block still closes the cursor on this early return.
      if (!cursor.moveToFirst()) {
        return null;
      }
      // one_to_one and editable are stored as integers, and any nonzero value reads as true.
      summary = new ThreadSummary(threadId, cursor.getString(0), cursor.getLong(1),
          participantsSerialization.deserialize(cursor.getString(2)), cursor.getInt(3) != 0,
          cursor.getInt(4) != 0);
      complete = cursor.getInt(5) != 0;
      fetchTime = cursor.getLong(6);
    } finally {
      cursor.close();
    }
    // Keys follow the participants' order. fetchUsers drops users with no stored row, so the user
    // list can be shorter than the participant list.
    ImmutableList.Builder<UserKey> userKeys = ImmutableList.builder();
    for (ThreadParticipant participant : summary.getParticipants()) {
      userKeys.add(participant.getUserKey());
    }
    // fetchTime is the value that insertThread stored from the result's timestamp, not the time of
    // this read.
    return new FetchThreadResult(DataFreshnessResult.FROM_CACHE_STALE, summary,
        fetchMessages(threadId, complete, messageLimit), usersHandler.fetchUsers(userKeys.build()),
        null, fetchTime);
  }

  /**
   * Newest first. One row past the limit is read to tell whether the run reaches the thread's
   * first message. The clock is moved past the newest message, so messages made here later sort
   * after it.
   */
  private MessagesCollection fetchMessages(String threadId, boolean complete, int messageLimit) {
    ImmutableList.Builder<Message> messages = ImmutableList.builder();
    // With messageLimit 20, this asks for at most 21 rows, newest first.
    Cursor cursor = database.query("messages", MESSAGE_COLUMNS, "thread_id=?",
        new String[] {threadId}, null, null, "timestamp DESC", Integer.toString(messageLimit + 1));
    try {
      // Builds at most messageLimit messages. The extra row, when present, is only counted through
      // getCount and never turned into a message.
      for (int i = 0; i < messageLimit && cursor.moveToNext(); i++) {
        String senderKey = cursor.getString(2);
        // insertMessages leaves sender_key unset for a message without a sender, so such a message
        // reads back with a null sender.
        ThreadParticipant sender = senderKey == null
            ? null : new ThreadParticipant(UserKey.parse(senderKey), cursor.getString(3));
        messages.add(new Message(cursor.getString(0), cursor.getLong(1), sender,
            cursor.getString(4), attachmentSerialization.deserialize(cursor.getString(5)),
            coordinatesSerialization.deserialize(cursor.getString(6))));
        if (i == 0) {
          clock.advanceTo(cursor.getLong(1));
        }
      }
      // With limit 20: if 21 rows come back, the result is false whatever the stored flag says. If
      // 15 rows come back, the result is the stored flag, which is true only once a complete run
      // was stored.
      return new MessagesCollection(messages.build(), complete && cursor.getCount() <= messageLimit);
    } finally {
      cursor.close();
    }
  }
}
