package com.Lorlanix.GreenMessenger.server;

/**
 * Parameters for reading the phone's contacts a page at a time.
 */
public class GetPhoneContactsParams {
  public static final int DEFAULT_PAGE_SIZE = 100;
}
