package com.Lorlanix.GreenMessenger.common.util;

/**
 * Compares version strings such as "1.2.10". Only AuthenticatingActivityHelper's provider asks the
 * injector for one, and no member of it is called yet.
 */
public class VersionStringComparator {
}
