package com.Lorlanix.GreenMessenger.database;

/**
 * Messages read from the threads database, for the fetch handler. Built by its provider; no member
 * is called yet.
 */
public class DbMessageCache {
}
