/*
 * Identifies a user by type and id; key is the type's string form, a colon and the id, which the
 * clusters table stores and parse reads back.
 */
package com.Lorlanix.GreenMessenger.users;

import javax.annotation.concurrent.Immutable;

@Immutable
public class UserKey {
  private final String id;
  private final User.Type type;
  private final String key;

  public UserKey(User.Type type, String id) {
    this.type = type;
    this.id = id;
    this.key = type + ":" + id;
  }

  public static UserKey parse(String userKey) {
    // An id containing a colon splits into more than two parts and is rejected, and an unknown
    // type name makes valueOf throw.
    String[] parts = userKey.split(":");
    if (parts.length != 2) {
      throw new IllegalArgumentException("Cannot parse user key: " + userKey);
    }
    User.Type type = User.Type.valueOf(parts[0]);
    return new UserKey(type, parts[1]);
  }

  public User.Type getType() {
    return type;
  }

  public String getId() {
    return id;
  }

  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserKey other = (UserKey) o;

    // Equality and hashCode use only id and type, since key is derived from them.
    return id.equals(other.id) && type == other.type;
  }

  @Override
  public int hashCode() {
    return id.hashCode() * 31 + type.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
