/*
 * Type literal for Set of FbActivityListener, so the preference activity can request that
 * parameterised binding from the injector.
 */
package com.Lorlanix.GreenMessenger.activity;

import com.google.inject.TypeLiteral;

import java.util.Set;

class FbPreferenceActivity$1
        extends TypeLiteral<Set<FbActivityListener>> {
    final FbPreferenceActivity activity;

    FbPreferenceActivity$1(FbPreferenceActivity activity)
    {
        this.activity = activity;
    }
}
