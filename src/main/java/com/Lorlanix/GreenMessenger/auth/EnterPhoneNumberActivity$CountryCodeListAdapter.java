package com.Lorlanix.GreenMessenger.auth;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Lists the countries' calling codes. Built by its provider only: it holds what it is given.
 */
public class EnterPhoneNumberActivity$CountryCodeListAdapter {
  private final Context context;
  private final LayoutInflater inflater;
  private final PhoneNumberUtil phoneNumberUtil;
  private final Resources resources;

  public EnterPhoneNumberActivity$CountryCodeListAdapter(Context context, LayoutInflater inflater,
      PhoneNumberUtil phoneNumberUtil, Resources resources) {
    this.context = context;
    this.inflater = inflater;
    this.phoneNumberUtil = phoneNumberUtil;
    this.resources = resources;
  }
}
