/*
 * Opens the system's ACTION_GET_CONTENT image picker when first created. On the result, it builds
 * the modify-thread params from the launching intent's thread id and the picked image, then starts
 * a modify_thread service operation. The activity finishes when the pick is cancelled or empty,
 * and when the operation succeeds or fails.
 */
package com.Lorlanix.GreenMessenger.images;

import android.content.Intent;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.activity.FbActivity;
import com.Lorlanix.GreenMessenger.attachments.MediaResource;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.ModifyThreadParamsBuilder;
import com.Lorlanix.GreenMessenger.server.OperationResult;

/**
 * Lets the user pick an image from the device and makes it the image of the thread under the
 * "threadId" extra, then closes.
 */
public class ThreadIconPickerActivity extends FbActivity {
  @Override
  public String getName() {
    return "thread_icon_picker";
  }

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    super.onCreateAfter(savedInstanceState);
    // A restored instance skips this, so the picker is not opened a second time.
    if (savedInstanceState == null) {
      startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, no result intent or no content address: close without touching the thread.
    if (resultCode != RESULT_OK || data == null || data.getData() == null) {
      finish();
      return;
    }
    Bundle params = new Bundle();
    // The service reads the built params from the bundle under "modifyThreadParams".
    params.putParcelable("modifyThreadParams", new ModifyThreadParamsBuilder()
        .setThreadId(getIntent().getStringExtra("threadId"))
        .setImage(new MediaResource(data.getData()))
        .build());
    OrcaServiceOperation operation = getInjector().getInstance(OrcaServiceOperation.class);
    // Both outcomes only close the screen; no error is shown here.
    operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult result) {
        finish();
      }

      @Override
      public void onFailure(ServiceException exception) {
        finish();
      }
    });
    operation.start("modify_thread", params);
  }
}
