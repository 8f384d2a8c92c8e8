/*
 * Supplies a UserSerialization built on the libphonenumber PhoneNumberUtil resolved from the
 * owning module.
 */
package com.Lorlanix.GreenMessenger.app;

import com.Lorlanix.GreenMessenger.users.UserSerialization;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.inject.Provider;

class OrcaLibModule$UserSerializationProvider
  implements Provider<UserSerialization>
{
  final OrcaLibModule module;
  
  OrcaLibModule$UserSerializationProvider(OrcaLibModule module)
  {
    this.module = module;
  }
  
  @Override
  public UserSerialization get()
  {
    // PhoneNumberUtil comes from a module binding rather than from its static getInstance().
    return new UserSerialization(this.module.getInstance(PhoneNumberUtil.class));
  }
}
