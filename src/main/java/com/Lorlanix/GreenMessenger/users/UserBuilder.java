/*
 * Collects a User's fields through chained setters; build copies both lists into immutable ones.
 */
package com.Lorlanix.GreenMessenger.users;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Builder for User. Type and id must be set; the lists default to empty.
 */
public class UserBuilder {
  private User.Type type;
  private String id;
  /**
   * The name is not defaulted, so build passes null through when setName was never called.
   */
  private Name name;
  private List<UserEmailAddress> emailAddresses = ImmutableList.of();
  private List<UserPhoneNumber> phoneNumbers = ImmutableList.of();

  public UserBuilder setId(User.Type type, String id) {
    this.type = type;
    this.id = id;
    return this;
  }

  public UserBuilder setName(Name name) {
    this.name = name;
    return this;
  }

  public UserBuilder setEmailAddresses(List<UserEmailAddress> emailAddresses) {
    this.emailAddresses = emailAddresses;
    return this;
  }

  public UserBuilder setPhoneNumbers(List<UserPhoneNumber> phoneNumbers) {
    this.phoneNumbers = phoneNumbers;
    return this;
  }

  public User build() {
    // copyOf keeps later changes to the caller's lists out of the user, and it throws
    // NullPointerException if either list holds a null element.
    return new User(new UserKey(type, id), name, ImmutableList.copyOf(emailAddresses),
        ImmutableList.copyOf(phoneNumbers));
  }
}
