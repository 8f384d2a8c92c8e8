/*
 * Captures the generic type Set of FbActivityListener so the injector can be asked for that exact
 * binding.
 */
package com.Lorlanix.GreenMessenger.activity;

import com.google.inject.TypeLiteral;

import java.util.Set;

class FbActivity$1
        extends TypeLiteral<Set<FbActivityListener>> {
    final FbActivity activity;

    FbActivity$1(FbActivity activity)
    {
        this.activity = activity;
    }
}
