package com.Lorlanix.GreenMessenger.database;

/**
 * Keeps media resources in the threads database. Built for the thread handlers; no member is
 * called yet.
 */
public class DbMediaResourceSerialization {
}
