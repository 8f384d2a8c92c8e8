/*
 * Supplies the phone number library's utility to the dependency module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.inject.Provider;

class OrcaLibModule$PhoneNumberUtilProvider
  implements Provider<PhoneNumberUtil>
{
  final OrcaLibModule module;

  OrcaLibModule$PhoneNumberUtilProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PhoneNumberUtil get()
  {
    // getInstance returns the library's shared instance, so every call yields the same object
    // rather than a new one.
    return PhoneNumberUtil.getInstance();
  }
}
