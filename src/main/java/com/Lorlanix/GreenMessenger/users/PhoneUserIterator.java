/*
 * Streams the phone's contacts one user at a time. query makes a single provider query over the
 * name, phone and email data rows, sorted by contact id. next walks that cursor and folds each run
 * of rows with the same id into one User. open or start must be called before next, and close
 * releases the cursor. hasRow records whether the cursor sits on a row not yet consumed, so each
 * call to next begins at the first row of the following contact.
 */
package com.Lorlanix.GreenMessenger.users;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ObjectArrays;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

/**
 * Reads the phone's contacts as address book users, keyed by contact id, from the contacts
 * provider's data rows (name, phone numbers, email addresses): all of them (open) or those with
 * the given ids (start). next() gives null after the last one, or at once when there is no
 * contacts provider.
 */
public class PhoneUserIterator {
  /**
   * next reads these by position: 0 is the contact id, 1 the MIME type, and 2 to 4 the generic
   * data columns.
   */
  private static final String[] COLUMNS =
      { Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3 };
  private static final String[] MIMETYPES =
      { StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE };

  private final ContentResolver contentResolver;
  private final PhoneNumberUtil phoneNumberUtil;
  private Cursor cursor;
  private boolean hasRow;

  public PhoneUserIterator(ContentResolver contentResolver, PhoneNumberUtil phoneNumberUtil) {
    this.contentResolver = contentResolver;
    this.phoneNumberUtil = phoneNumberUtil;
  }

  public void open() {
    // An empty extra clause and no extra arguments leave only the MIME-type filter, so every
    // contact is read.
    query("", new String[0]);
  }

  public void start(Collection<String> contactIds) {
    String[] ids = contactIds.toArray(new String[contactIds.size()]);
    // For three ids the clause becomes " AND contact_id IN (?,?,?)", with the ids bound as
    // arguments rather than pasted into the SQL.
    query(" AND " + Data.CONTACT_ID + " IN (" + marks(ids.length) + ")", ids);
  }

  private static String marks(int count) {
    return Joiner.on(',').join(Collections.nCopies(count, "?"));
  }

  private void query(String moreSelection, String[] moreArgs) {
    // The arguments list the three MIME types first and the ids after them, the same order as the
    // placeholders. With two ids it is name type, phone type, email type, id1, id2.
    cursor = contentResolver.query(Data.CONTENT_URI, COLUMNS,
        Data.MIMETYPE + " IN (" + marks(MIMETYPES.length) + ")" + moreSelection,
        ObjectArrays.concat(MIMETYPES, moreArgs, String.class), Data.CONTACT_ID);
    // The resolver can return null when there is no contacts provider, and moveToFirst is false on
    // an empty result; either way next returns null.
    hasRow = cursor != null && cursor.moveToFirst();
  }

  /**
   * Joins the rows of one contact, which the sort order keeps together.
   */
  public User next() {
    if (!hasRow) {
      return null;
    }
    String id = cursor.getString(0);
    Name name = null;
    ImmutableList.Builder<UserPhoneNumber> phones = ImmutableList.builder();
    ImmutableList.Builder<UserEmailAddress> emails = ImmutableList.builder();
    do {
      String mimetype = cursor.getString(1);
      String value = cursor.getString(2);
      if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
        // For a name row, DATA1 is the display name, DATA2 the given name and DATA3 the family
        // name. A later name row for the same contact replaces an earlier one.
        name = new Name(cursor.getString(3), cursor.getString(4), value);
      } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
        // For a phone row, DATA2 holds the phone type code.
        phones.add(new UserPhoneNumber(value, normalize(value), cursor.getInt(3)));
      } else {
        // The query returns only the three MIME types, so any row that is neither a name nor a
        // phone is an email.
        emails.add(new UserEmailAddress(value, 0));
      }
      // This leaves the cursor on the first row of the next contact, where the following call to
      // next starts.
      hasRow = cursor.moveToNext();
    } while (hasRow && id.equals(cursor.getString(0)));
    return new UserBuilder()
        .setId(User.Type.ADDRESS_BOOK, id)
        .setName(name != null ? name : new Name(null, null, null))
        .setPhoneNumbers(phones.build())
        .setEmailAddresses(emails.build())
        .build();
  }

  private String normalize(String number) {
    try {
      // The number is parsed with the device locale's country as the default region and formatted
      // as E.164. For example, with country US, "(650) 253-0000" becomes "+16502530000".
      return phoneNumberUtil.format(phoneNumberUtil.parse(number, Locale.getDefault().getCountry()),
          PhoneNumberUtil.PhoneNumberFormat.E164);
    } catch (NumberParseException e) {
      // A number that cannot be parsed is kept as it was typed.
      return number;
    }
  }

  public void close() {
    // The cursor is null if no query ran or the provider was missing.
    if (cursor != null) {
      cursor.close();
    }
  }
}
