package com.Lorlanix.GreenMessenger.users;

import com.Lorlanix.GreenMessenger.common.util.StringUtil;

/**
 * A person's name: first and last name, and the name to show, which may be written apart from the
 * two parts (a nickname, or the whole string a user typed).
 */
public class Name {
  private final String firstName;
  private final String lastName;
  private final String displayName;

  public Name(String firstName, String lastName, String displayName) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.displayName = displayName;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * True when both parts are there.
   */
  public boolean hasFullName() {
    return !StringUtil.isEmpty(firstName) && !StringUtil.isEmpty(lastName);
  }

  /**
   * The first and last name joined by a space.
   */
  public String getFullName() {
    return firstName + " " + lastName;
  }
}
