package com.Lorlanix.GreenMessenger.users;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user picked in the contact picker, with the identifier to reach them by and, when a phone
 * number was chosen for a Facebook user, that number as the preferred identifier (else null).
 */
public class PickedUser implements Parcelable {
  public static final Parcelable.Creator<PickedUser> CREATOR =
      new Parcelable.Creator<PickedUser>() {
    @Override
    public PickedUser createFromParcel(Parcel parcel) {
      return new PickedUser(
          parcel.<UserWithIdentifier>readParcelable(UserWithIdentifier.class.getClassLoader()),
          parcel.<UserIdentifier>readParcelable(UserIdentifier.class.getClassLoader()));
    }

    @Override
    public PickedUser[] newArray(int size) {
      return new PickedUser[size];
    }
  };

  private final UserWithIdentifier userWithIdentifier;
  private final UserIdentifier preferredIdentifier;

  public PickedUser(UserWithIdentifier userWithIdentifier, UserIdentifier preferredIdentifier) {
    this.userWithIdentifier = userWithIdentifier;
    this.preferredIdentifier = preferredIdentifier;
  }

  public User getUser() {
    return userWithIdentifier.getUser();
  }

  public UserWithIdentifier getUserWithIdentifier() {
    return userWithIdentifier;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(userWithIdentifier, flags);
    parcel.writeParcelable(preferredIdentifier, flags);
  }
}
