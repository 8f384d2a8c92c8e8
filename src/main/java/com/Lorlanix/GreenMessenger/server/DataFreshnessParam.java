package com.Lorlanix.GreenMessenger.server;

/**
 * How fresh the data a fetch asks for must be.
 */
public enum DataFreshnessParam {
  /** Cached data of any age will do. */
  STALE_DATA_OKAY,
  /** Cached data if it is up to date, else the server's. */
  PREFER_CACHE_IF_UP_TO_DATE,
  /** Ask the server. */
  CHECK_SERVER_FOR_NEW_DATA,
}
