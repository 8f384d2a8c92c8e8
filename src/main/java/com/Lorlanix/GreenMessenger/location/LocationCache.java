package com.Lorlanix.GreenMessenger.location;

/**
 * The device's last known location. Built by its provider; no member is called yet.
 */
public class LocationCache {
}
