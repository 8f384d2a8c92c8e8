package com.Lorlanix.GreenMessenger.users;

import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;

/**
 * Handler of OrcaService's AddressBook queue. For now it answers no operation type.
 */
public class AddressBookServiceHandler implements OrcaServiceHandler {
    @Override
    public OperationResult handle(final OperationParams operationParams) throws Exception {
        throw new UnsupportedOperationException("Unhandled type: " + operationParams.getType());
    }
}
