/*
 * Immutable parameters that cross process boundaries as a Parcel. writeToParcel writes the thread
 * id, the start and end timestamps and the limit, and CREATOR reads them back in that same order.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parameters for fetching a thread's older messages: those sent between the two timestamps (ms),
 * at most the limit.
 */
public class FetchMoreMessagesParams implements Parcelable {
  public static final Parcelable.Creator<FetchMoreMessagesParams> CREATOR =
      new Parcelable.Creator<FetchMoreMessagesParams>() {
    @Override
    public FetchMoreMessagesParams createFromParcel(Parcel parcel) {
      // The reads must follow writeToParcel's order: string, long, long, int. The two longs have
      // the same type, so swapping them would silently exchange start and end rather than fail.
      return new FetchMoreMessagesParams(
          parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt());
    }

    @Override
    public FetchMoreMessagesParams[] newArray(int size) {
      return new FetchMoreMessagesParams[size];
    }
  };

  private final String threadId;
  private final long startTimestamp;
  private final long endTimestamp;
  private final int limit;

  public FetchMoreMessagesParams(String threadId, long startTimestamp, long endTimestamp,
      int limit) {
    this.threadId = threadId;
    this.startTimestamp = startTimestamp;
    this.endTimestamp = endTimestamp;
    this.limit = limit;
  }

  public String getThreadId() {
    return threadId;
  }

  public long getStartTimestamp() {
    return startTimestamp;
  }

  public long getEndTimestamp() {
    return endTimestamp;
  }

  public int getLimit() {
    return limit;
  }

  @Override
  public int describeContents() {
    // 0 because the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(threadId);
    parcel.writeLong(startTimestamp);
    parcel.writeLong(endTimestamp);
    parcel.writeInt(limit);
  }
}
