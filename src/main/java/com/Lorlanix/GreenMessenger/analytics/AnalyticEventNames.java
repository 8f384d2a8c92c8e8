/*
 * Declares an empty, public class with no fields or methods.
 */
package com.Lorlanix.GreenMessenger.analytics;

public class AnalyticEventNames {
}
