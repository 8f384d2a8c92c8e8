package com.Lorlanix.GreenMessenger.ops;

import com.Lorlanix.GreenMessenger.server.ErrorCode;
import com.Lorlanix.GreenMessenger.server.OperationResult;

/**
 * An operation's failure, with the error code and message of its result.
 */
public class ServiceException extends Exception {
    private final ErrorCode errorCode;

    public ServiceException(final OperationResult result) {
        super(result.getErrorDescription());
        this.errorCode = result.getErrorCode();
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
