package com.Lorlanix.GreenMessenger.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;

/**
 * The users that are one person: a Facebook user and the address book contacts that share a phone
 * number, an email address or the name with it. The first user is the primary one.
 */
public class UserCluster implements Parcelable {
  public static final Parcelable.Creator<UserCluster> CREATOR =
      new Parcelable.Creator<UserCluster>() {
    @Override
    public UserCluster createFromParcel(Parcel parcel) {
      return new UserCluster(
          ImmutableList.copyOf(parcel.createTypedArrayList(UserInCluster.CREATOR)));
    }

    @Override
    public UserCluster[] newArray(int size) {
      return new UserCluster[size];
    }
  };

  private final ImmutableList<UserInCluster> users;

  UserCluster(ImmutableList<UserInCluster> users) {
    this.users = users;
  }

  public ImmutableList<UserInCluster> getUsers() {
    return users;
  }

  public User getPrimaryUser() {
    return users.get(0).getUser();
  }

  public String getDisplayName() {
    return getPrimaryUser().getDisplayName();
  }

  /**
   * The first Facebook user in the cluster, or null.
   */
  public User getFacebookUser() {
    for (UserInCluster userInCluster : users) {
      if (userInCluster.getUser().getType() == User.Type.FACEBOOK) {
        return userInCluster.getUser();
      }
    }
    return null;
  }

  public boolean hasFacebookUser() {
    return getFacebookUser() != null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeTypedList(users);
  }
}
