package com.Lorlanix.GreenMessenger.threadview;

/**
 * A shim to allow the activity that implements the map tab to be loaded
 * dynamically at runtime.
 */
public class ThreadViewMapActivityTabShim {
  
  /**
   * Returns true if the maps library's MapActivity class can be loaded.
   */
  public static boolean isMapActivityAvailable() {
    try {
      // Class.forName throws when the class is missing rather than returning null, so only the
      // catch yields false.
      Object c = Class.forName("com.google.android.maps.MapActivity");
      if (c != null) {
        return true;
      }
    } catch (ClassNotFoundException cnfe) {
      return false;
    }
    return false;
  }
  
  /**
   * Returns the ThreadViewMapActivityTab implementation class to use in the ThreadView tab,
   * or if one is not available, null.
   */
  public static Class getMapActivityTabClass() {
    try {
      // Loaded by name, so this class builds and runs even when the implementation class is
      // absent.
      return Class.forName("com.Lorlanix.GreenMessenger.threadview.ThreadViewMapActivityTabImpl");
    } catch (ClassNotFoundException cnfe) {
      return null;
    }
  }
  
}
