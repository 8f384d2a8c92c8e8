/*
 * Lets the user pick a contact from a friend list, then either returns that pick to the caller or
 * opens CreateThreadActivity addressed to it, finishing itself either way. onCreateBefore sets the
 * layout and builds a receiver for friend-sync progress broadcasts. onCreateAfter reads the
 * "return_result" flag, gets the picking logic and analytics logger from the injector, wires the
 * list's pick listener and registers the receiver, which onDestroy unregisters. A picked cluster
 * is resolved to a default user where possible; otherwise the identity chooser runs under request
 * code 1. Its result reaches the same onUserPicked path, together with the chooser's extras.
 */
package com.Lorlanix.GreenMessenger.creation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.activity.SafeBroadcastReceiver;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerIdentityChooserActivity;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerPickingLogic;
import com.Lorlanix.GreenMessenger.contacts.picker.FriendListPickerView;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.UserCluster;

public class StartThreadActivity extends FbFragmentActivity {
  private ContactPickerPickingLogic contactPickerLogic;
  private AnalyticsLogger analyticsLogger;
  /**
   * Chooses the branch in onUserPicked; stays false when the intent is null or lacks
   * "return_result".
   */
  private boolean returnResult;
  /**
   * Assigned in onCreateAfter; the sync receiver calls refresh() on it for each broadcast.
   */
  FriendListPickerView friendListPicker;

  @Override
  public String getName()
  {
    return "start_thread";
  }


  /**
   * Created in onCreateBefore so it already exists when onCreateAfter registers it and onDestroy
   * unregisters it.
   */
  private SafeBroadcastReceiver friendSyncReceiver;


  @Override
  protected void onCreateBefore(Bundle savedInstanceState) {
    super.onCreateBefore(savedInstanceState);
    setContentView(R.layout.ab);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.example.app.ACTION_FRIEND_SYNC_PROGRESS");
    friendSyncReceiver = new SafeBroadcastReceiver(this,filter) {
      @Override
      public void handleReceive(Context context,Intent intent){
        friendListPicker.refresh();

      }
    };
  }

  @Override
  public void onCreateAfter(Bundle savedInstanceState) {

    super.onCreateAfter(savedInstanceState);
    Intent intent = getIntent();
    if (intent != null) {
      returnResult = intent.getBooleanExtra("return_result", false);
    }

    FbInjector injector = getInjector();
    contactPickerLogic = injector.getInstance(ContactPickerPickingLogic.class);
    analyticsLogger = injector.getInstance(AnalyticsLogger.class);

    friendListPicker = findView(R.id.au);
    friendListPicker.setOnUserPickedListener(new FriendListPickerView.OnUserPickedListener() {
      @Override
      public void onUserPicked(UserCluster cluster) {
        StartThreadActivity.this.onClusterSelected(cluster);
      }
    });
    // Registered only after friendListPicker is looked up, because every received broadcast calls
    // its refresh().
    friendSyncReceiver.register();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    friendSyncReceiver.unregister();
  }


  /**
   * When getDefaultPickedUser returns no user for the cluster, the choice is handed to
   * ContactPickerIdentityChooserActivity.
   */
  private void onClusterSelected(UserCluster cluster) {
    PickedUser pickedContact = contactPickerLogic.getDefaultPickedUser(cluster);
    if (pickedContact != null) {
      // Logged only for the default pick, not for picks made through the chooser.
      analyticsLogger.logPageView("act_picked_contact_default");
      // An empty Bundle stands in for the chooser's answer, so the outgoing intent carries only
      // the picked user.
      onUserPicked(pickedContact, new Bundle());
    } else {
      openIdentityChooser(cluster);
    }
  }

  private void openIdentityChooser(UserCluster cluster) {
    Intent intent = new Intent(this, ContactPickerIdentityChooserActivity.class);
    intent.putExtra("cluster", cluster);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    // Request code 1 is the one onActivityResult matches.
    startActivityForResult(intent, 1);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1) {
      // If the chooser is cancelled, this activity stays open and nothing is picked.
      // "Add a new phone number" picks nobody: its answer (the cluster, "addNewPhone") goes on to
      // the contact picker, whose dialog takes the number.
      if (resultCode == RESULT_OK) {
        PickedUser pickedUser = data.getParcelableExtra("pickedUser");
        // All chooser extras are forwarded, so the outgoing intent carries the chooser's answer
        // alongside the user.
        onUserPicked(pickedUser, data.getExtras());
      }
    }
  }

  private void onUserPicked(PickedUser user, Bundle chooserAnswer) {
    if (returnResult) {
      // The caller receives the chooser's extras plus "picked_user" under RESULT_OK, and this
      // activity closes.
      Intent intent = new Intent().putExtras(chooserAnswer);
      intent.putExtra("picked_user", user);
      setResult(RESULT_OK, intent);
      finish();
    }
    else {
      // The thread screen gets the user as "to" and focus_compose set to true; finish() drops this
      // picker from the back stack.
      Intent intent = new Intent(this, CreateThreadActivity.class).putExtras(chooserAnswer);
      intent.putExtra("to", user);
      intent.putExtra("focus_compose", true);
      startActivity(intent);
      finish();
    }
  }
}
