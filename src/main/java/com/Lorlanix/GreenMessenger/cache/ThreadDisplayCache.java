package com.Lorlanix.GreenMessenger.cache;

import android.net.Uri;

import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * What the screens show of a thread: its members other than the signed-in user, and their names.
 */
public class ThreadDisplayCache {
  private final DataCache dataCache;
  private final AttachmentDataFactory attachmentDataFactory;

  public ThreadDisplayCache(DataCache dataCache, AttachmentDataFactory attachmentDataFactory) {
    this.dataCache = dataCache;
    this.attachmentDataFactory = attachmentDataFactory;
  }

  /**
   * The participants but the signed-in user, in the thread's order; all of them while the
   * signed-in user is not known.
   */
  private List<ThreadParticipant> getOtherParticipants(ThreadSummary thread) {
    User me = dataCache.getMeUser();
    ImmutableList.Builder<ThreadParticipant> others = ImmutableList.builder();
    for (ThreadParticipant participant : thread.getParticipants()) {
      if (me == null || !participant.getUserKey().equals(me.getUserKey())) {
        others.add(participant);
      }
    }
    return others.build();
  }

  /**
   * The first participant but the signed-in user, or null.
   */
  public ThreadParticipant getOtherParticipant(ThreadSummary thread) {
    List<ThreadParticipant> others = getOtherParticipants(thread);
    return others.isEmpty() ? null : others.get(0);
  }

  public int getOtherParticipantCount(ThreadSummary thread) {
    return getOtherParticipants(thread).size();
  }

  /**
   * The short names of the other participants: a known user's first name, else the name the
   * thread gives.
   */
  public List<String> getParticipantNames(ThreadSummary thread) {
    ImmutableList.Builder<String> names = ImmutableList.builder();
    for (ThreadParticipant participant : getOtherParticipants(thread)) {
      User user = dataCache.getUser(participant.getUserKey());
      names.add(user != null && user.getFirstName() != null
          ? user.getFirstName() : participant.getName());
    }
    return names.build();
  }

  /**
   * The address of the thread's icon as of the thread's last change, so that a new icon is not
   * taken for the one cached; the same for a square thumbnail.
   */
  public Uri getImageParams(ThreadSummary thread, boolean squareThumbnail) {
    return attachmentDataFactory.getThreadImageUri(thread.getThreadId()).buildUpon()
        .appendQueryParameter("updated_time", String.valueOf(thread.getTimestamp())).build();
  }
}
