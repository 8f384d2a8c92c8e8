/*
 * Pairs a user's key with the name the thread shows for that user, and sends both through a
 * Parcel. The key travels as a string: getKey when writing, UserKey.parse when reading. That means
 * a key must survive that round trip to come back the same.
 */
package com.Lorlanix.GreenMessenger.threads;

import android.os.Parcel;
import android.os.Parcelable;

import com.Lorlanix.GreenMessenger.users.UserKey;

/**
 * A member of a thread, or the sender of a message: the user's key and the name the thread shows.
 */
public class ThreadParticipant implements Parcelable {
  public static final Parcelable.Creator<ThreadParticipant> CREATOR =
      new Parcelable.Creator<ThreadParticipant>() {
    @Override
    public ThreadParticipant createFromParcel(Parcel parcel) {
      // The key string is read first and the name second, matching writeToParcel.
      return new ThreadParticipant(UserKey.parse(parcel.readString()), parcel.readString());
    }

    @Override
    public ThreadParticipant[] newArray(int size) {
      return new ThreadParticipant[size];
    }
  };

  private final UserKey userKey;
  private final String name;

  public ThreadParticipant(UserKey userKey, String name) {
    this.userKey = userKey;
    this.name = name;
  }

  public UserKey getUserKey() {
    return userKey;
  }

  /**
   * getUserId delegates to the key, so this is the id that ThreadSummary.getParticipant matches
   * against.
   */
  public String getUserId() {
    return userKey.getId();
  }

  public String getName() {
    return name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The key is written in string form; CREATOR parses it back with UserKey.parse.
    parcel.writeString(userKey.getKey());
    parcel.writeString(name);
  }
}
