/*
 * Holds a phone number as an identifier: the normalized number is the clustering key, while the
 * raw number, the contacts phone type and a primary state are kept for display and callers.
 */
package com.Lorlanix.GreenMessenger.users;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;

import com.Lorlanix.GreenMessenger.common.util.TriState;

import javax.annotation.concurrent.Immutable;

/**
 * A phone number for the user.
 */
@Immutable
public class UserPhoneNumber extends UserIdentifier implements Parcelable {
  private final String rawNumber;
  private final String normalizedNumber;
  private final int phoneType;
  private final TriState primaryState;

  public static final Parcelable.Creator<UserPhoneNumber> CREATOR =
      new Parcelable.Creator<UserPhoneNumber>() {
    @Override
    public UserPhoneNumber createFromParcel(Parcel parcel) {
      return new UserPhoneNumber(parcel);
    }

    @Override
    public UserPhoneNumber[] newArray(int size) {
      return new UserPhoneNumber[size];
    }
  };

  UserPhoneNumber(Parcel parcel) {
    super(IdentifierType.PHONE);
    this.rawNumber = parcel.readString();
    this.normalizedNumber = parcel.readString();
    this.phoneType = parcel.readInt();
    // Fields are read in writeToParcel's order; the primary state travels as its enum name, and
    // valueOf throws on a name TriState lacks.
    this.primaryState = TriState.valueOf(parcel.readString());
  }

  public UserPhoneNumber(String rawNumber, String normalizedNumber, int phoneType) {
    // Defaults the primary state to UNSET when the caller has none.
    this(rawNumber, normalizedNumber, phoneType, TriState.UNSET);
  }

  public UserPhoneNumber(String rawNumber, String normalizedNumber, int phoneType,
      TriState primaryState) {
    super(IdentifierType.PHONE);
    this.rawNumber = rawNumber;
    this.normalizedNumber = normalizedNumber;
    this.phoneType = phoneType;
    this.primaryState = primaryState;
  }

  public String getRawNumber() {
    return rawNumber;
  }

  @Override
  public String toDisplayString(Resources resources) {
    // getTypeLabel turns the contacts phone type code into a localized label, passing null as the
    // custom label; a raw number 555-0100 with a mobile type displays as 555-0100 followed by the
    // label in parentheses.
    CharSequence type =
        ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, phoneType, null);
    if (type != null) {
      return rawNumber + " (" + type + ")";
    } else {
      return rawNumber;
    }
  }

  public String getNormalizedNumber() {
    return normalizedNumber;
  }

  @Override
  public String getKey() {
    // Users link through the normalized number, so two raw spellings with the same normalized
    // number join the same component.
    return normalizedNumber;
  }

  public int getPhoneType() {
    return phoneType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public TriState getPrimaryState() {
    return primaryState;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(rawNumber);
    parcel.writeString(normalizedNumber);
    parcel.writeInt(phoneType);
    parcel.writeString(primaryState.name());
  }
}
