package com.Lorlanix.GreenMessenger.users;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Turns users into the forms the database and the server use. Built by its provider with the
 * phone number library; no member is called yet.
 */
public class UserSerialization {
  private final PhoneNumberUtil phoneNumberUtil;

  public UserSerialization(PhoneNumberUtil phoneNumberUtil) {
    this.phoneNumberUtil = phoneNumberUtil;
  }
}
