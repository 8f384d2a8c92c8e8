/*
 * OrcaServiceFragment calls show when it starts an operation and hide when the result comes.
 */
package com.Lorlanix.GreenMessenger.ops;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows a progress dialog with the given message while an operation runs.
 */
public class DialogBasedProgressIndicator {
    private final Context context;
    private final int messageId;
    private ProgressDialog dialog;

    public DialogBasedProgressIndicator(final Context context, final int messageId) {
        this.context = context;
        this.messageId = messageId;
    }

    void show() {
        // Indeterminate and without a title; the message is the string resource given.
        dialog = ProgressDialog.show(context, null, context.getString(messageId), true);
    }

    void hide() {
        if (dialog != null) {
            // Clearing the reference makes a second hide, or one before show, do nothing.
            dialog.dismiss();
            dialog = null;
        }
    }
}
