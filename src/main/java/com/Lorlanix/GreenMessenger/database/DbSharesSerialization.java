package com.Lorlanix.GreenMessenger.database;

/**
 * Keeps the shares of messages in the threads database. Built for the thread handlers; no member
 * is called yet.
 */
public class DbSharesSerialization {
}
