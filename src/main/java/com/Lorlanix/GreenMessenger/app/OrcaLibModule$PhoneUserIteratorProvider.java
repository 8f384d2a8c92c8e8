/*
 * Builds an iterator over phone users from the content resolver and the phone number utility, both
 * resolved from the module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.ContentResolver;

import com.Lorlanix.GreenMessenger.users.PhoneUserIterator;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.inject.Provider;

class OrcaLibModule$PhoneUserIteratorProvider
  implements Provider<PhoneUserIterator>
{
  final OrcaLibModule module;

  OrcaLibModule$PhoneUserIteratorProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PhoneUserIterator get()
  {
    // A new iterator is made on each get() call, and the content resolver and number utility are
    // resolved first, in that order.
    return new PhoneUserIterator(this.module.getInstance(ContentResolver.class), this.module.getInstance(PhoneNumberUtil.class));
  }
}
