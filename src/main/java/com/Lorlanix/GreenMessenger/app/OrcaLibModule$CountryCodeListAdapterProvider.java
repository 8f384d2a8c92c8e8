/*
 * Builds the EnterPhoneNumberActivity$CountryCodeListAdapter from the module's context together
 * with LayoutInflater, PhoneNumberUtil and Resources instances that the module resolves.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.Lorlanix.GreenMessenger.auth.EnterPhoneNumberActivity$CountryCodeListAdapter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.inject.Provider;

class OrcaLibModule$CountryCodeListAdapterProvider
    implements Provider<EnterPhoneNumberActivity$CountryCodeListAdapter>{
  final OrcaLibModule module;

  OrcaLibModule$CountryCodeListAdapterProvider(OrcaLibModule module) {
    this.module = module;
  }

  /**
   * Returns a new adapter on each call, and PhoneNumberUtil comes from the libphonenumber library.
   */
  @Override
  public EnterPhoneNumberActivity$CountryCodeListAdapter get() {
    // Dependencies resolve left to right in argument order, so a failing lookup stops before later
    // ones.
    return new EnterPhoneNumberActivity$CountryCodeListAdapter(module.getContext(),
        module.getInstance(LayoutInflater.class),
        module.getInstance(PhoneNumberUtil.class),
        module.getInstance(Resources.class));
  }
}
