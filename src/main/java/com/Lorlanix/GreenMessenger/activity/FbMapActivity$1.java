package com.Lorlanix.GreenMessenger.activity;

import com.google.inject.TypeLiteral;

import java.util.Set;

/**
 * Generic type token for Set of FbActivityListener, used as the injector key by the map activity.
 */
class FbMapActivity$1
        extends TypeLiteral<Set<FbActivityListener>> {
    final FbMapActivity activity;

    FbMapActivity$1(FbMapActivity activity)
    {
        this.activity = activity;
    }
}
