package com.Lorlanix.GreenMessenger.server;

/**
 * Where the data of a fetch result came from.
 */
public enum DataFreshnessResult {
  FROM_SERVER,
  /** From the cache, and it may be out of date. */
  FROM_CACHE_STALE,
  /** From the cache, kept up to date with the server since it was fetched. */
  FROM_CACHE_UP_TO_DATE,
  NO_DATA,
}
