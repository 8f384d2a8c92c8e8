/*
 * Turns a ServiceException into text for the user by its error code. Connection, authentication
 * and server-side failures each get a fixed string, and anything else gets the generic one.
 */
package com.Lorlanix.GreenMessenger.common.dialogs;

import android.content.Context;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.ops.ServiceException;

/**
 * Says in words why an operation failed, from its error code.
 */
public class ErrorMessageGenerator {
    private final Context context;

    public ErrorMessageGenerator(Context context) {
        this.context = context;
    }

    /**
     * With useServerMessage, an API error shows the server's own description when it gave one.
     */
    public CharSequence generate(ServiceException exception, boolean useServerMessage) {
        switch (exception.getErrorCode()) {
            case CONNECTION_FAILURE:
                return context.getString(R.string.error_connection);
            case HTTP_400_AUTHENTICATION:
                return context.getString(R.string.error_authentication);
            case HTTP_500_CLASS:
                return context.getString(R.string.error_server);
            case API_ERROR:
                // This falls through to the generic string when the caller declines the server's
                // text or the exception carries no message.
                if (useServerMessage && !StringUtil.isEmpty(exception.getMessage())) {
                    return exception.getMessage();
                }
                return context.getString(R.string.error_generic);
            // Every code not named above gets the generic string, the same as an API error without
            // text.
            default:
                return context.getString(R.string.error_generic);
        }
    }
}
