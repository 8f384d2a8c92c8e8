package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;

/**
 * OrcaService operation.
 */
class Operation {
    /**
     * id comes from OrcaService's counter and is unique within one service instance.
     */
    private final String id;

    private final String type;

    private final Bundle extras;

    /**
     * @param idIn unique ID for this Operation
     * @param typeIn the operation type
     * @param extrasIn the operation params
     */
    Operation(final String idIn, final String typeIn, final Bundle extrasIn) {
        this.id = idIn;
        this.type = typeIn;
        // extras is kept as given and may be null when a client sends no Bundle.
        this.extras = extrasIn;
    }

    public String getType() {
        return type;
    }

    String getId() {
        return id;
    }

    public Bundle getExtras() {
        return extras;
    }
}
