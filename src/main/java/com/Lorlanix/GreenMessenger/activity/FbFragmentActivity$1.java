/*
 * Type token naming Set of FbActivityListener, so the fragment activity can look up that generic
 * binding in the injector.
 */
package com.Lorlanix.GreenMessenger.activity;

import com.google.inject.TypeLiteral;

import java.util.Set;

class FbFragmentActivity$1
        extends TypeLiteral<Set<FbActivityListener>> {
    final FbFragmentActivity activity;

    FbFragmentActivity$1(FbFragmentActivity activity)
    {
        this.activity = activity;
    }
}
