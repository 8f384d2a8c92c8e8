/*
 * Holds an operation type and its parameter Bundle, plus an optional OrcaServiceProgressCallback,
 * as the input handed to each OrcaServiceHandler and filter. The two-argument constructor leaves
 * the callback null, so getProgressCallback can return null.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;

public class OperationParams {
    private final String type;
    private final Bundle extras;
    private final OrcaServiceProgressCallback progressCallback;

    public OperationParams(final String type, final Bundle extras) {
        this(type, extras, null);
    }

    public OperationParams(final String type, final Bundle extras,
            final OrcaServiceProgressCallback progressCallback) {
        this.type = type;
        this.extras = extras;
        this.progressCallback = progressCallback;
    }

    public String getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }

    public OrcaServiceProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
