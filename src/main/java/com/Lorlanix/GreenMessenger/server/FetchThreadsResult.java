/*
 * Returns a threads list along with users, removed and updated thread ids, folder counts, a
 * notification setting, an incremental flag and an update timestamp, on top of BaseResult's
 * freshness and timestamp. create() builds a non-incremental result with empty id lists, and EMPTY
 * stands for no data. The parcel order is not the field declaration order, so the Parcel
 * constructor and writeToParcel have to be changed together.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.notify.NotificationSetting;
import com.Lorlanix.GreenMessenger.threads.FolderCounts;
import com.Lorlanix.GreenMessenger.threads.ThreadsCollection;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;

import javax.annotation.concurrent.Immutable;

@Immutable
public class FetchThreadsResult extends BaseResult implements Parcelable
{

  /**
   * Every payload field is null, incremental is false, and both the base timestamp and the update
   * timestamp are -1.
   */
  public static FetchThreadsResult EMPTY = new FetchThreadsResult(DataFreshnessResult.NO_DATA, null, null, null, null, null, null, false, -1L, -1L);
  public static final Parcelable.Creator<FetchThreadsResult> CREATOR = new Parcelable.Creator<FetchThreadsResult>() {

    @Override
    public FetchThreadsResult createFromParcel(Parcel parcel)
    {
      return new FetchThreadsResult(parcel);
    }

    @Override
    public FetchThreadsResult[] newArray(int size)
    {
      return new FetchThreadsResult[size];
    }
  };
  private final ThreadsCollection threads;
  private final ImmutableList<User> users;
  private final ImmutableList<String> removedThreadIds;
  private final ImmutableList<String> updatedThreadIds;
  private final FolderCounts folderCounts;
  private final NotificationSetting notificationSetting;
  private final boolean incremental;
  /**
   * This is kept apart from BaseResult's timestamp.
   */
  private final long updateTimestamp;

  FetchThreadsResult(Parcel parcel)
  {
    super(parcel);
    threads = parcel.readParcelable(ThreadsCollection.class.getClassLoader());
    // readArrayList gives null for a list that was written as null, as EMPTY's is, and copyOrNull
    // receives that result.
    users = copyOrNull(parcel.readArrayList(User.class.getClassLoader()));
    // Folder counts and notification setting come before the id lists, matching the write side and
    // not the field order.
    folderCounts = parcel.readParcelable(FolderCounts.class.getClassLoader());
    notificationSetting = parcel.readParcelable(NotificationSetting.class.getClassLoader());
    // createStringArrayList gives null when writeStringList was given null, so these lists can
    // come back as null.
    removedThreadIds = copyOrNull(parcel.createStringArrayList());
    updatedThreadIds = copyOrNull(parcel.createStringArrayList());
    // Any nonzero int means true; writeToParcel writes 1 or 0.
    incremental = parcel.readInt() != 0;
    updateTimestamp = parcel.readLong();
  }

  /**
   * The last two arguments are both longs: timestamp goes to BaseResult and updateTimestamp is
   * stored here, so swapping them still compiles.
   */
  public FetchThreadsResult(DataFreshnessResult dataFreshness, ThreadsCollection threads, ImmutableList<User> users, ImmutableList<String> removedThreadIds, ImmutableList<String> updatedThreadIds, FolderCounts folderCounts, NotificationSetting notificationSetting, boolean incremental, 
      long timestamp, long updateTimestamp)
  {
    super(dataFreshness, timestamp);
    this.threads = threads;
    this.users = users;
    this.removedThreadIds = removedThreadIds;
    this.updatedThreadIds = updatedThreadIds;
    this.folderCounts = folderCounts;
    this.notificationSetting = notificationSetting;
    this.incremental = incremental;
    this.updateTimestamp = updateTimestamp;
  }

  /**
   * Passes empty id lists rather than null and sets incremental to false, so the result lists no
   * removed or updated threads.
   */
  public static FetchThreadsResult create(DataFreshnessResult dataFreshness, ThreadsCollection threads, ImmutableList<User> users, FolderCounts folderCounts, NotificationSetting notificationSetting, long timestamp, long updateTimestamp)
  {
    return new FetchThreadsResult(dataFreshness, threads, users, ImmutableList.<String>of(), ImmutableList.<String>of(), folderCounts, notificationSetting, false, timestamp, updateTimestamp);
  }

  public ThreadsCollection getThreads()
  {
    return threads;
  }

  public ImmutableList<User> getUsers()
  {
    return users;
  }

  public ImmutableList<String> getRemovedThreadIds()
  {
    return removedThreadIds;
  }

  public ImmutableList<String> getUpdatedThreadIds()
  {
    return updatedThreadIds;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public FolderCounts getFolderCounts()
  {
    return folderCounts;
  }

  public NotificationSetting getNotificationSetting()
  {
    return notificationSetting;
  }

  public boolean isIncremental()
  {
    return incremental;
  }

  public long getUpdateTimestamp()
  {
    return updateTimestamp;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeParcelable(threads, flags);
    // Writing the users with writeList lets the read side rebuild them with readArrayList and the
    // User class loader.
    parcel.writeList(users);
    // Same order as the Parcel constructor reads them
    parcel.writeParcelable(folderCounts, flags);
    parcel.writeParcelable(notificationSetting, flags);
    parcel.writeStringList(removedThreadIds);
    parcel.writeStringList(updatedThreadIds);
    parcel.writeInt(incremental ? 1 : 0);
    parcel.writeLong(updateTimestamp);
  }

}
