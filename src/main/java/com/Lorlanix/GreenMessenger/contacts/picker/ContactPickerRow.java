package com.Lorlanix.GreenMessenger.contacts.picker;

/**
 * A row of the contact picker's suggestions: a person, or a typed phone number or email address
 * to add as a new contact.
 */
abstract class ContactPickerRow {
}
