/*
 * Holds one page of the thread list, newest first, with a flag that says no older threads are
 * left. It is sent through a Parcel as a typed list of ThreadSummary followed by the flag as an
 * int.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

/**
 * A page of the thread list, newest first; complete when no older thread is left to fetch.
 */
public class ThreadsCollection implements Parcelable {
  public static final Parcelable.Creator<ThreadsCollection> CREATOR =
      new Parcelable.Creator<ThreadsCollection>() {
    @Override
    public ThreadsCollection createFromParcel(Parcel parcel) {
      // The list is rebuilt through ThreadSummary.CREATOR and made immutable. The flag is then
      // read as an int, where nonzero means true.
      return new ThreadsCollection(
          ImmutableList.copyOf(parcel.createTypedArrayList(ThreadSummary.CREATOR)),
          parcel.readInt() != 0);
    }

    @Override
    public ThreadsCollection[] newArray(int size) {
      return new ThreadsCollection[size];
    }
  };

  private final ImmutableList<ThreadSummary> threads;
  /**
   * When this is true, nothing older is left to fetch.
   */
  private final boolean complete;

  public ThreadsCollection(ImmutableList<ThreadSummary> threads, boolean complete) {
    this.threads = threads;
    this.complete = complete;
  }

  public ImmutableList<ThreadSummary> getThreadList() {
    return threads;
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
    // The list goes first and the flag second, matching the reads in CREATOR.
    parcel.writeTypedList(threads);
    parcel.writeInt(complete ? 1 : 0);
  }
}
