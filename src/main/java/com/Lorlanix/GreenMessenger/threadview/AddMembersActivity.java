/*
 * Lets the user pick contacts and add them to an existing thread on the server. onCreateBefore
 * sets the layout and finds the picker fragment declared in it. onCreateAfter puts the picker in
 * ADD_MEMBERS mode, creates the operation fragment, registers its result listener and wires the
 * button. A button press sends the picked users with the thread id from the intent. The activity
 * closes only on success.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.os.Bundle;
import android.view.View;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.Lists;

import java.util.ArrayList;

/**
 * Adds members to a thread (extra "thread_id"): the contact picker (ADD_MEMBERS), and a button
 * that adds the picked people on the server, then closes; a failure shows the error dialog and
 * leaves the screen open.
 */
public class AddMembersActivity extends FbFragmentActivity {
    /**
     * This is found in onCreateBefore, so it is already set when onCreateAfter and the button use
     * it.
     */
    private ContactPickerFragment contactPicker;
    private OrcaServiceFragment addMembersOperation;

    @Override
    public String getName() {
        return "add_members";
    }

    @Override
    protected void onCreateBefore(Bundle savedInstanceState) {
        super.onCreateBefore(savedInstanceState);
        // The layout must be set first, because the picker fragment is declared in it and can only
        // be found after inflation.
        setContentView(R.layout.add_members_activity);
        contactPicker = (ContactPickerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contact_picker_fragment);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // This runs after the picker has been found in onCreateBefore. Moving it earlier would
        // leave contactPicker null.
        contactPicker.setMode(ContactPickerFragment.Mode.ADD_MEMBERS);
        // The listener is attached before the button can start the operation, so every result
        // reaches it.
        addMembersOperation = OrcaServiceFragment.create(this, "add_members");
        addMembersOperation.setOnCompletedListener(new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(OperationResult result) {
                // Success closes the screen and returns to the thread.
                finish();
            }

            @Override
            public void onFailure(ServiceException exception) {
                // A failure only shows the error dialog, so the picks stay in place and the user
                // can press the button again.
                ErrorDialogBuilder.create(AddMembersActivity.this)
                        .setServiceException(exception)
                        .show();
            }
        });
        findView(R.id.add_members_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addMembers();
            }
        });
    }

    /**
     * Nothing is sent until someone is picked.
     */
    private void addMembers() {
        ArrayList<UserWithIdentifier> users = Lists.newArrayList();
        for (PickedUser picked : contactPicker.getPickedUsers()) {
            users.add(picked.getUserWithIdentifier());
        }
        // An empty pick list sends nothing, so a press with no one picked does nothing.
        if (users.isEmpty()) {
            return;
        }
        Bundle params = new Bundle();
        // The intent extra is named "thread_id", but the parameter sent is "threadid"; each name
        // must match its own side.
        params.putString("threadid", getIntent().getStringExtra("thread_id"));
        params.putParcelableArrayList("users", users);
        // The operation type "add_members" selects what the service runs. The result comes back to
        // the listener set in onCreateAfter.
        addMembersOperation.start("add_members", params);
    }
}
