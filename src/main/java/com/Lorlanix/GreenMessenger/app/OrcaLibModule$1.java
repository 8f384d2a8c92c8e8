/*
 * Declares an empty package-private class with no members.
 */
package com.Lorlanix.GreenMessenger.app;

class OrcaLibModule$1 {
}
