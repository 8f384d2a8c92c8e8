package com.google.android.maps;

import android.app.Activity;

/**
 * Stand-in for the maps add-on's MapActivity, which Maven Central does not serve: a plain
 * activity for the map screens to build on.
 */
public abstract class MapActivity extends Activity {
}
