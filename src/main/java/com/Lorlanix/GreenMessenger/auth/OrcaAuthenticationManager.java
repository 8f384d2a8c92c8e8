package com.Lorlanix.GreenMessenger.auth;

/**
 * Keeps the signed-in user's credentials. A placeholder for the caches that take it: the web link
 * issue gives it its members.
 */
public class OrcaAuthenticationManager {
}
