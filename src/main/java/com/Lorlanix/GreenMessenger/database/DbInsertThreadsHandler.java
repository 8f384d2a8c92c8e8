/*
 * insertThread writes the thread's row and then its messages in the same transaction.
 * insertMessages can also be called on its own, for an older page or a single pushed message.
 * Message rows carry the thread id plus the columns that DbFetchThreadHandler reads back. The
 * thread's messages_complete flag is only ever set to true here, never cleared.
 */
package com.Lorlanix.GreenMessenger.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.MessagesCollectionMerger;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.inject.Provider;

/**
 * Stores threads and their messages in the threads database. Messages already stored stay, so
 * the stored run grows as pages are fetched; it is complete once any stored page reached the
 * thread's first message, as MessagesCollectionMerger joins runs.
 */
public class DbInsertThreadsHandler {
  private final SQLiteDatabase database;
  private final DbThreadsPropertyUtil propertyUtil;
  private final DbFetchThreadHandler fetchThreadHandler;
  private final DbParticipantsSerialization participantsSerialization;
  private final DbAttachmentSerialization attachmentSerialization;
  private final DbSharesSerialization sharesSerialization;
  private final DbCoordinatesSerialization coordinatesSerialization;
  private final DbMediaResourceSerialization mediaResourceSerialization;
  private final MessagesCollectionMerger merger;
  private final Provider<User> meUserProvider;

  public DbInsertThreadsHandler(SQLiteDatabase database, DbThreadsPropertyUtil propertyUtil,
      DbFetchThreadHandler fetchThreadHandler,
      DbParticipantsSerialization participantsSerialization,
      DbAttachmentSerialization attachmentSerialization, DbSharesSerialization sharesSerialization,
      DbCoordinatesSerialization coordinatesSerialization,
      DbMediaResourceSerialization mediaResourceSerialization, MessagesCollectionMerger merger,
      Provider<User> meUserProvider) {
    this.database = database;
    this.propertyUtil = propertyUtil;
    this.fetchThreadHandler = fetchThreadHandler;
    this.participantsSerialization = participantsSerialization;
    this.attachmentSerialization = attachmentSerialization;
    this.sharesSerialization = sharesSerialization;
    this.coordinatesSerialization = coordinatesSerialization;
    this.mediaResourceSerialization = mediaResourceSerialization;
    this.merger = merger;
    this.meUserProvider = meUserProvider;
  }

  /**
   * Stores the thread's summary and messages, timed by the result's timestamp.
   */
  public void insertThread(FetchThreadResult result) {
    ThreadSummary thread = result.getThreadSummary();
    // The summary and its messages are committed together, or, if an exception escapes, neither
    // is.
    database.beginTransaction();
    try {
      ContentValues values = new ContentValues();
      values.put("thread_id", thread.getThreadId());
      values.put("name", thread.getName());
      values.put("timestamp", thread.getTimestamp());
      values.put("participants", participantsSerialization.serialize(thread.getParticipants()));
      // Booleans are written through ContentValues and read back in DbFetchThreadHandler as
      // nonzero integers.
      values.put("one_to_one", thread.isOneToOne());
      values.put("editable", thread.isEditable());
      // DbFetchThreadHandler returns this value as the fetch time of its stale result.
      values.put("fetch_time", result.getTimestamp());
      // An update keeps the stored completeness, which a replace would reset.
      int updated = database.update("threads", values, "thread_id=?",
          new String[] {thread.getThreadId()});
      // No row matched, so the thread is new. Its messages_complete is not set in these values,
      // and only insertMessages below can set it.
      if (updated == 0) {
        database.insert("threads", null, values);
      }
      insertMessages(thread.getThreadId(), result.getMessages());
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Adds a run of the thread's messages, such as an older page.
   */
  public void insertMessages(String threadId, MessagesCollection messages) {
    // Messages already stored but missing from this run are left in place.
    for (Message message : messages.getMessageList()) {
      ContentValues values = new ContentValues();
      values.put("msg_id", message.getId());
      values.put("thread_id", threadId);
      values.put("timestamp", message.getTimestamp());
      // A message without a sender leaves both sender columns unset, which DbFetchThreadHandler
      // reads back as no sender.
      if (message.getSender() != null) {
        values.put("sender_key", message.getSender().getUserKey().getKey());
        values.put("sender_name", message.getSender().getName());
      }
      values.put("text", message.getText());
      values.put("attachments", attachmentSerialization.serialize(message.getAttachments()));
      values.put("coordinates", coordinatesSerialization.serialize(message.getCoordinates()));
      // replace deletes any stored row that conflicts with this one on a unique constraint before
      // inserting, so it does not fail on such a conflict.
      database.replace("messages", null, values);
    }
    // An incomplete run leaves the flag as it is. If the thread has no row yet, the update matches
    // nothing and no flag is stored.
    if (messages.isComplete()) {
      ContentValues values = new ContentValues();
      values.put("messages_complete", true);
      database.update("threads", values, "thread_id=?", new String[] {threadId});
    }
  }
}
