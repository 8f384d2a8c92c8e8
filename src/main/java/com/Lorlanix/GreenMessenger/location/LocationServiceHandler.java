package com.Lorlanix.GreenMessenger.location;

import com.Lorlanix.GreenMessenger.server.GetDeviceLocationParams;
import com.Lorlanix.GreenMessenger.server.OperationParams;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.server.OrcaServiceHandler;
import com.google.inject.Provider;

/**
 * Handler of OrcaService's Location queue: answers get_device_location (extra
 * "getDeviceLocationParams") with the device's Coordinates, or no data when it has none, through
 * a new LocationAsyncTask for each operation.
 */
public class LocationServiceHandler implements OrcaServiceHandler {
  private final Provider<LocationAsyncTask> taskProvider;

  public LocationServiceHandler(Provider<LocationAsyncTask> taskProvider) {
    this.taskProvider = taskProvider;
  }

  @Override
  public OperationResult handle(final OperationParams operationParams) throws Exception {
    GetDeviceLocationParams params =
        operationParams.getExtras().getParcelable("getDeviceLocationParams");
    return OperationResult.forSuccess(taskProvider.get().execute(params).get());
  }
}
