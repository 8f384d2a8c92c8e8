/*
 * Holds an email address as an identifier whose key is the lowercased form, so UserClusterer links
 * users through addresses that differ only in case while the original text is kept for display.
 */
package com.Lorlanix.GreenMessenger.users;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import javax.annotation.concurrent.Immutable;

/**
 * An email address for the user.
 */
@Immutable
public class UserEmailAddress extends UserIdentifier implements Parcelable {
  private final String normalizedAddress;
  private final String address;
  private final int flag;

  public static final Parcelable.Creator<UserEmailAddress> CREATOR =
      new Parcelable.Creator<UserEmailAddress>() {
    @Override
    public UserEmailAddress createFromParcel(Parcel parcel) {
      return new UserEmailAddress(parcel);
    }

    @Override
    public UserEmailAddress[] newArray(int size) {
      return new UserEmailAddress[size];
    }
  };

  UserEmailAddress(Parcel parcel) {
    super(IdentifierType.EMAIL);
    // Fields are read in the order writeToParcel writes them: normalized address, original
    // address, flag; changing one side without the other misreads every field.
    this.normalizedAddress = parcel.readString();
    this.address = parcel.readString();
    this.flag = parcel.readInt();
  }

  public UserEmailAddress(String address, int flag) {
    super(IdentifierType.EMAIL);
    this.address = address;
    // Lowercasing makes the clustering key case-insensitive, so addresses that differ only in case
    // link their users, in any device locale. address must be non-null.
    this.normalizedAddress = address.toLowerCase(Locale.US);
    this.flag = flag;
  }

  public String getAddress() {
    return address;
  }

  public int getFlag() {
    return flag;
  }

  public String getNormalizedAddress() {
    return normalizedAddress;
  }

  @Override
  public String toDisplayString(Resources resources) {
    // Display uses the address as given, not the lowercased key.
    return address;
  }

  @Override
  public String getKey() {
    return normalizedAddress;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(normalizedAddress);
    parcel.writeString(address);
    parcel.writeInt(flag);
  }
}
