/*
 * Carries two inbox counts, unread and unseen, as a Parcelable. writeToParcel writes unread then
 * unseen, and CREATOR reads them back by position.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many threads of the inbox are unread and how many are not yet seen.
 */
public class FolderCounts implements Parcelable {
  public static final Parcelable.Creator<FolderCounts> CREATOR =
      new Parcelable.Creator<FolderCounts>() {
    @Override
    public FolderCounts createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so the first readInt becomes the unread count,
      // which matches the write order.
      return new FolderCounts(parcel.readInt(), parcel.readInt());
    }

    @Override
    public FolderCounts[] newArray(int size) {
      return new FolderCounts[size];
    }
  };

  private final int unreadCount;
  private final int unseenCount;

  public FolderCounts(int unreadCount, int unseenCount) {
    this.unreadCount = unreadCount;
    this.unseenCount = unseenCount;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Changing this order would swap the two counts on the reading side without any error.
    parcel.writeInt(unreadCount);
    parcel.writeInt(unseenCount);
  }
}
