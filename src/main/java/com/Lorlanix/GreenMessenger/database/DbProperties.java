package com.Lorlanix.GreenMessenger.database;

/**
 * Keys of the values that DbUsersPropertyUtil keeps in the users database.
 */
public class DbProperties {
  /** When the address book was last synced, in ms since the epoch. */
  public static final String LAST_ADDRESS_BOOK_SYNC = "last_address_book_sync";
}
