/*
 * Shows a service failure in a titled alert. create takes the message generator and the other
 * collaborators from the injector of the given context, setServiceException names the failure, and
 * show builds and displays the dialog. show reads the exception set before it, so
 * setServiceException must come first.
 */
package com.Lorlanix.GreenMessenger.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.app.OrcaAppType;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.ServiceException;

/**
 * Shows an operation's failure in a dialog with an OK button.
 */
public class ErrorDialogBuilder {
    private final Context context;
    private final ErrorMessageGenerator errorMessageGenerator;
    private final OrcaAppType appType;
    private final AnalyticsLogger analyticsLogger;
    private ServiceException exception;

    public ErrorDialogBuilder(Context context, ErrorMessageGenerator errorMessageGenerator,
            OrcaAppType appType, AnalyticsLogger analyticsLogger) {
        this.context = context;
        this.errorMessageGenerator = errorMessageGenerator;
        this.appType = appType;
        this.analyticsLogger = analyticsLogger;
    }

    /**
     * A builder for dialogs over the given screen.
     */
    public static ErrorDialogBuilder create(Context context) {
        FbInjector injector = FbInjector.get(context);
        return new ErrorDialogBuilder(context, injector.getInstance(ErrorMessageGenerator.class),
                injector.getInstance(OrcaAppType.class), injector.getInstance(AnalyticsLogger.class));
    }

    public ErrorDialogBuilder setServiceException(ServiceException exception) {
        // The exception is kept as given, and a later call replaces an earlier one, so the last
        // one set is the one shown.
        this.exception = exception;
        return this;
    }

    public AlertDialog show() {
        // useServerMessage is true, so an API error that carries a server description shows that
        // text. The OK button has no listener of its own, so pressing it only closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(errorMessageGenerator.generate(exception, true))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
