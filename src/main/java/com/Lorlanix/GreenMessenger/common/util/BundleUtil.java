/*
 * An empty utility class with no members.
 */
package com.Lorlanix.GreenMessenger.common.util;

public class BundleUtil {

}
