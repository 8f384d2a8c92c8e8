package com.Lorlanix.GreenMessenger.appconfig;

/**
 * Turns the app's configuration into the form it is kept in. Built for the app config cache, the
 * database link and the app config method; no member is called yet.
 */
public class AppConfigSerialization {
}
