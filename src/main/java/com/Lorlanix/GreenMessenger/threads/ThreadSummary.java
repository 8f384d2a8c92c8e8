/*
 * Describes one thread for the thread list and the thread screen: id, optional name, last change
 * time, members and two flags. It is sent through a Parcel in a fixed field order. hasName decides
 * whether screens show the stored name or build one from member names. getParticipant finds a
 * member by user id.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.google.common.collect.ImmutableList;

/**
 * One thread as the thread list and the thread screen show it: id, name (null when the thread has
 * none), time of the last change, members, and whether it is a one-to-one thread and can be
 * changed by the user.
 */
public class ThreadSummary implements Parcelable {
  public static final Parcelable.Creator<ThreadSummary> CREATOR =
      new Parcelable.Creator<ThreadSummary>() {
    @Override
    public ThreadSummary createFromParcel(Parcel parcel) {
      // The fields are read in write order: id, name, timestamp, participants, oneToOne, editable.
      // The two booleans arrive as ints, where nonzero means true.
      return new ThreadSummary(parcel.readString(), parcel.readString(), parcel.readLong(),
          ImmutableList.copyOf(parcel.createTypedArrayList(ThreadParticipant.CREATOR)),
          parcel.readInt() != 0, parcel.readInt() != 0);
    }

    @Override
    public ThreadSummary[] newArray(int size) {
      return new ThreadSummary[size];
    }
  };

  private final String threadId;
  private final String name;
  private final long timestamp;
  private final ImmutableList<ThreadParticipant> participants;
  private final boolean oneToOne;
  private final boolean editable;

  public ThreadSummary(String threadId, String name, long timestamp,
      ImmutableList<ThreadParticipant> participants, boolean oneToOne, boolean editable) {
    this.threadId = threadId;
    this.name = name;
    this.timestamp = timestamp;
    this.participants = participants;
    this.oneToOne = oneToOne;
    this.editable = editable;
  }

  public String getThreadId() {
    return threadId;
  }

  public String getName() {
    return name;
  }

  /**
   * A null name, or any name StringUtil.isEmpty treats as empty, counts as no name.
   * ThreadViewDetailsFragmentTab then joins the members' names instead.
   */
  public boolean hasName() {
    return !StringUtil.isEmpty(name);
  }

  public long getTimestamp() {
    return timestamp;
  }

  public ImmutableList<ThreadParticipant> getParticipants() {
    return participants;
  }

  /**
   * The participant with the given user id, or null.
   */
  public ThreadParticipant getParticipant(String userId) {
    // This is a linear scan in list order, so with duplicate ids the first match is returned. It
    // returns null when no member matches.
    for (ThreadParticipant participant : participants) {
      if (participant.getUserId().equals(userId)) {
        return participant;
      }
    }
    return null;
  }

  public boolean isOneToOne() {
    return oneToOne;
  }

  /**
   * isGroupThread is simply the opposite of oneToOne; no separate group flag is stored.
   */
  public boolean isGroupThread() {
    return !oneToOne;
  }

  public boolean isEditable() {
    return editable;
  }

  /**
   * This returns the same flag as isEditable.
   */
  public boolean canEditSettings() {
    return editable;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(threadId);
    parcel.writeString(name);
    parcel.writeLong(timestamp);
    parcel.writeTypedList(participants);
    // Each boolean is written as 1 or 0, in the same order CREATOR reads them.
    parcel.writeInt(oneToOne ? 1 : 0);
    parcel.writeInt(editable ? 1 : 0);
  }
}
