package com.Lorlanix.GreenMessenger.contacts.picker;

import com.Lorlanix.GreenMessenger.users.UserIdentifier;

/**
 * The typed query read as a phone number or an email address, offered as a new contact.
 */
class ContactPickerAddPhoneOrEmailRow extends ContactPickerRow {
  private final UserIdentifier.IdentifierType identifierType;
  private final String identifierValue;

  ContactPickerAddPhoneOrEmailRow(UserIdentifier.IdentifierType identifierType,
      String identifierValue) {
    this.identifierType = identifierType;
    this.identifierValue = identifierValue;
  }

  UserIdentifier.IdentifierType getIdentifierType() {
    return identifierType;
  }

  String getIdentifierValue() {
    return identifierValue;
  }
}
