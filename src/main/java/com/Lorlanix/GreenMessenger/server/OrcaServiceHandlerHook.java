/*
 * Start, stop and reset callbacks, with start and stop variants that carry a saved-state Bundle.
 */
package com.Lorlanix.GreenMessenger.server;

import android.os.Bundle;

public interface OrcaServiceHandlerHook {
    void onStart();
    void onStartWithState(final Bundle savedState);
    void onStop();
    void onStopWithState(final Bundle savedState);

    void onReset();
}
