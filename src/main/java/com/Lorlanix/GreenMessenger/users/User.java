package com.Lorlanix.GreenMessenger.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

/**
 * A person the app knows: a Facebook user or an address book contact, with a name and the phone
 * numbers and email addresses that identify them.
 */
public class User implements Parcelable {
  public static enum Type {
    FACEBOOK,
    ADDRESS_BOOK,
  }

  public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
    @Override
    public User createFromParcel(Parcel parcel) {
      return new User(parcel);
    }

    @Override
    public User[] newArray(int size) {
      return new User[size];
    }
  };

  private final UserKey userKey;
  private final Name name;
  private final ImmutableList<UserEmailAddress> emailAddresses;
  private final ImmutableList<UserPhoneNumber> phoneNumbers;

  User(UserKey userKey, Name name, ImmutableList<UserEmailAddress> emailAddresses,
      ImmutableList<UserPhoneNumber> phoneNumbers) {
    this.userKey = userKey;
    this.name = name;
    this.emailAddresses = emailAddresses;
    this.phoneNumbers = phoneNumbers;
  }

  private User(Parcel parcel) {
    // Read order must match writeToParcel.
    userKey = new UserKey(Type.valueOf(parcel.readString()), parcel.readString());
    name = new Name(parcel.readString(), parcel.readString(), parcel.readString());
    emailAddresses = ImmutableList.copyOf(parcel.createTypedArrayList(UserEmailAddress.CREATOR));
    phoneNumbers = ImmutableList.copyOf(parcel.createTypedArrayList(UserPhoneNumber.CREATOR));
  }

  public Type getType() {
    return userKey.getType();
  }

  public String getUserId() {
    return userKey.getId();
  }

  public UserKey getUserKey() {
    return userKey;
  }

  public Name getName() {
    return name;
  }

  public String getDisplayName() {
    return name.getDisplayName();
  }

  public String getFirstName() {
    return name.getFirstName();
  }

  public String getLastName() {
    return name.getLastName();
  }

  public ImmutableList<UserEmailAddress> getEmailAddresses() {
    return emailAddresses;
  }

  public ImmutableList<UserPhoneNumber> getPhoneNumbers() {
    return phoneNumbers;
  }

  /**
   * Email addresses first, then phone numbers.
   */
  public Iterable<UserIdentifier> getIdentifiers() {
    return Iterables.<UserIdentifier>concat(emailAddresses, phoneNumbers);
  }

  public boolean hasEmail() {
    return !emailAddresses.isEmpty();
  }

  /**
   * The first email address, or null.
   */
  public String getEmail() {
    return hasEmail() ? emailAddresses.get(0).getNormalizedAddress() : null;
  }

  /**
   * The Facebook id of a Facebook user; null for an address book contact.
   */
  public UserFbidIdentifier getFbidIdentifier() {
    return getType() == Type.FACEBOOK ? new UserFbidIdentifier(getUserId()) : null;
  }

  /**
   * The Facebook id of a Facebook user; else the first phone number, else the first email address,
   * else null.
   */
  public UserIdentifier getPrimaryIdentifier() {
    if (getType() == Type.FACEBOOK) {
      return getFbidIdentifier();
    }
    return Iterables.getFirst(Iterables.concat(phoneNumbers, emailAddresses), null);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(userKey.getType().name());
    parcel.writeString(userKey.getId());
    parcel.writeString(name.getFirstName());
    parcel.writeString(name.getLastName());
    parcel.writeString(name.getDisplayName());
    parcel.writeTypedList(emailAddresses);
    parcel.writeTypedList(phoneNumbers);
  }
}
