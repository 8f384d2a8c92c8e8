/*
 * Wraps a Facebook id as an identifier whose clustering key and display text are both the id
 * string itself, unchanged.
 */
package com.Lorlanix.GreenMessenger.users;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Facebook ID for the user.
 */
public class UserFbidIdentifier extends UserIdentifier implements Parcelable {
  private final String fbid;

  public static final Parcelable.Creator<UserFbidIdentifier> CREATOR =
      new Parcelable.Creator<UserFbidIdentifier>() {
    @Override
    public UserFbidIdentifier createFromParcel(Parcel parcel) {
      return new UserFbidIdentifier(parcel);
    }

    @Override
    public UserFbidIdentifier[] newArray(int size) {
      return new UserFbidIdentifier[size];
    }
  };

  private UserFbidIdentifier(Parcel parcel) {
    super(IdentifierType.FBID);
    // The parcel carries only the id string, matching the single write in writeToParcel.
    this.fbid = parcel.readString();
  }

  public UserFbidIdentifier(String id) {
    super(IdentifierType.FBID);
    this.fbid = id;
  }

  public String getFbid() {
    return fbid;
  }

  @Override
  public String toDisplayString(Resources resources) {
    return fbid;
  }

  @Override
  public String getKey() {
    // No normalization is applied, so ids link users only when the strings are exactly equal.
    return fbid;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(fbid);
  }
}
