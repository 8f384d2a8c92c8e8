package com.Lorlanix.GreenMessenger.common.http;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * The cookies that the server sets, kept in memory for the app's HTTP client.
 */
public class OrcaCookieStore extends BasicCookieStore {
}
