/*
 * Pairs a user with the MatchType that records how it joined its cluster, and carries both across
 * a Parcel.
 */
package com.Lorlanix.GreenMessenger.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in a cluster together with the way it was matched into the cluster.
 */
public class UserInCluster implements Parcelable {
  public static final Parcelable.Creator<UserInCluster> CREATOR =
      new Parcelable.Creator<UserInCluster>() {
    @Override
    public UserInCluster createFromParcel(Parcel parcel) {
      return new UserInCluster(parcel);
    }

    @Override
    public UserInCluster[] newArray(int size) {
      return new UserInCluster[size];
    }
  };
  public static enum MatchType {
    PRIMARY,
    IDENTIFIER,
    NAME
  }

  private final User user;
  private final MatchType matchType;

  UserInCluster(Parcel parcel) {
    // Reads the user with User's class loader, then the match type as its enum name, in the order
    // writeToParcel writes them.
    this.user = parcel.readParcelable(User.class.getClassLoader());
    // valueOf throws IllegalArgumentException if the stored name is not a MatchType constant.
    this.matchType = MatchType.valueOf(parcel.readString());
  }

  public UserInCluster(User user, MatchType matchType) {
    this.user = user;
    this.matchType = matchType;
  }

  public User getUser() {
    return user;
  }

  public MatchType getMatchType() {
    return matchType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(user, flags);
    parcel.writeString(matchType.name());
  }
}
