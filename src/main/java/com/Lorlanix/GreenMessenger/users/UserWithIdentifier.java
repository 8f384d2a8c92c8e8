/*
 * Pairs a user with one of their identifiers and carries both across a Parcel.
 */
package com.Lorlanix.GreenMessenger.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user together with the identifier to reach them by.
 */
public class UserWithIdentifier implements Parcelable {
  public static final Parcelable.Creator<UserWithIdentifier> CREATOR =
      new Parcelable.Creator<UserWithIdentifier>() {
    @Override
    public UserWithIdentifier createFromParcel(Parcel parcel) {
      // Reads in the order writeToParcel writes: the user, then the identifier. Each class loader
      // lets the Parcel find the concrete class that was written.
      return new UserWithIdentifier(
          parcel.<User>readParcelable(User.class.getClassLoader()),
          parcel.<UserIdentifier>readParcelable(UserIdentifier.class.getClassLoader()));
    }

    @Override
    public UserWithIdentifier[] newArray(int size) {
      return new UserWithIdentifier[size];
    }
  };

  private final User user;
  private final UserIdentifier identifier;

  public UserWithIdentifier(User user, UserIdentifier identifier) {
    this.user = user;
    this.identifier = identifier;
  }

  public User getUser() {
    return user;
  }

  public UserIdentifier getIdentifier() {
    return identifier;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // writeParcelable records each object's class name with its contents, so any identifier
    // subtype is rebuilt by its own CREATOR.
    parcel.writeParcelable(user, flags);
    parcel.writeParcelable(identifier, flags);
  }
}
