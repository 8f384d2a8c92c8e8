/*
 * Holds a run of one thread's messages, newest first, with a flag that says whether it reaches the
 * thread's first message. It is sent through a Parcel as a typed list followed by the flag written
 * as an int.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

/**
 * A run of a thread's messages, newest first. Complete when it reaches back to the thread's first
 * message, so there is nothing older to fetch.
 */
public class MessagesCollection implements Parcelable {
  public static final Parcelable.Creator<MessagesCollection> CREATOR =
      new Parcelable.Creator<MessagesCollection>() {
    @Override
    public MessagesCollection createFromParcel(Parcel parcel) {
      return new MessagesCollection(
          ImmutableList.copyOf(parcel.createTypedArrayList(Message.CREATOR)),
          parcel.readInt() != 0);
    }

    @Override
    public MessagesCollection[] newArray(int size) {
      return new MessagesCollection[size];
    }
  };

  private final ImmutableList<Message> messages;
  /**
   * When this is true, there are no older messages left to fetch. A merge treats the result as
   * complete if either input was.
   */
  private final boolean complete;

  public MessagesCollection(ImmutableList<Message> messages, boolean complete) {
    this.messages = messages;
    this.complete = complete;
  }

  public ImmutableList<Message> getMessageList() {
    return messages;
  }

  public boolean isComplete() {
    return complete;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeTypedList(messages);
    parcel.writeInt(complete ? 1 : 0);
  }
}
