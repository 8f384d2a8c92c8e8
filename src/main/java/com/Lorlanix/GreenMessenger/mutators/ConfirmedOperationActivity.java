package com.Lorlanix.GreenMessenger.mutators;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.activity.FbActivity;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.OperationResult;

/**
 * Base of the screens that change a thread on the user's word: asks to confirm under the given
 * title, runs the operation with the intent's extras ("threadid", and "userid" where given) as its
 * params, then closes, as it does when the user declines; a failure is shown before it closes.
 */
abstract class ConfirmedOperationActivity extends FbActivity {
  private final int titleId;
  private final String operationType;

  ConfirmedOperationActivity(int titleId, String operationType) {
    this.titleId = titleId;
    this.operationType = operationType;
  }

  @Override
  public String getName() {
    return operationType;
  }

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    super.onCreateAfter(savedInstanceState);
    DialogInterface.OnClickListener decline = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    };
    new AlertDialog.Builder(this)
        .setTitle(titleId)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            runOperation();
          }
        })
        .setNegativeButton(android.R.string.cancel, decline)
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            finish();
          }
        })
        .show();
  }

  private void runOperation() {
    OrcaServiceOperation operation = getInjector().getInstance(OrcaServiceOperation.class);
    operation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
      @Override
      public void onSuccess(OperationResult result) {
        finish();
      }

      @Override
      public void onFailure(ServiceException exception) {
        ErrorDialogBuilder.create(ConfirmedOperationActivity.this).setServiceException(exception)
            .show().setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                finish();
              }
            });
      }
    });
    operation.start(operationType, getIntent().getExtras());
  }
}
