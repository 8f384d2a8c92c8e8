package com.Lorlanix.GreenMessenger.users;

import android.content.res.Resources;
import android.os.Parcelable;

/**
 * A user identifier is a way to identify a user: a phone number, an email address
 * or a Facebook ID.
 */
public abstract class UserIdentifier implements Parcelable {
  private final IdentifierType type;

  public static enum IdentifierType {
    EMAIL,
    PHONE,
    FBID,
  }

  public UserIdentifier(IdentifierType type) {
    this.type = type;
  }

  public abstract String toDisplayString(Resources resources);
  /**
   * The key alone identifies the identifier in the clustering index; the type is not part of it,
   * so equal keys of different types collide.
   */
  public abstract String getKey();

  public IdentifierType getType() {
    return type;
  }

  @Override
  public String toString() {
    return getKey();
  }
}
