/*
 * Hosts the contact picker and the composer and wires them together in two steps. onCreateBefore
 * sets the layout and finds both fragments; onCreateAfter, which needs them, sets up the picker
 * from the intent extras and attaches the listeners. A change of compose mode moves the picker's
 * focus. A send hands the message to createThread, which starts the create_thread operation with
 * the picked users. The result comes back through the listener set in onCreateAfter.
 */
package com.Lorlanix.GreenMessenger.creation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbFragmentActivity;
import com.Lorlanix.GreenMessenger.common.dialogs.ErrorDialogBuilder;
import com.Lorlanix.GreenMessenger.compose.ComposeFragment;
import com.Lorlanix.GreenMessenger.compose.ComposeMode;
import com.Lorlanix.GreenMessenger.contacts.picker.ContactPickerFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceFragment;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceOperation;
import com.Lorlanix.GreenMessenger.ops.ServiceException;
import com.Lorlanix.GreenMessenger.server.FetchThreadResult;
import com.Lorlanix.GreenMessenger.server.OperationResult;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threadview.ThreadViewActivity;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.Lists;

import java.util.ArrayList;

/**
 * Starts a thread: the contact picker (CREATE_THREAD) with the person picked before (extra "to")
 * in its basket, or its phone dialog for the person of "cluster" when "addNewPhone" is set, over
 * the composer, which has the focus when "focus_compose" is set. Sending creates the thread on the
 * server with the picked people and the message as its first, then opens it; a failure shows the
 * error dialog and leaves the screen open.
 */
public class CreateThreadActivity extends FbFragmentActivity {
    private ContactPickerFragment contactPicker;
    private ComposeFragment composer;
    /**
     * Created in onCreateAfter, so sends can reach it only after that method has run.
     */
    private OrcaServiceFragment createThreadOperation;

    @Override
    public String getName() {
        return "create_thread";
    }

    @Override
    protected void onCreateBefore(Bundle savedInstanceState) {
        super.onCreateBefore(savedInstanceState);
        setContentView(R.layout.create_thread_activity);
        FragmentManager fragments = getSupportFragmentManager();
        contactPicker =
                (ContactPickerFragment) fragments.findFragmentById(R.id.contact_picker_fragment);
        composer = (ComposeFragment) fragments.findFragmentById(R.id.compose_fragment);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        contactPicker.setMode(ContactPickerFragment.Mode.CREATE_THREAD);
        // A PickedUser from StartThreadActivity, a UserWithIdentifier from the thread screen.
        Parcelable to = getIntent().getParcelableExtra("to");
        if (to instanceof UserWithIdentifier) {
            // Holds the extra as a PickedUser with a null second value, so both sources go through
            // the same cast below.
            to = new PickedUser((UserWithIdentifier) to, null);
        }
        if (to != null) {
            contactPicker.setPickedUser((PickedUser) to);
        }
        // The "cluster" extra is read only when this flag is set.
        if (getIntent().getBooleanExtra("addNewPhone", false)) {
            contactPicker.showAddPhoneDialog(
                    getIntent().getParcelableExtra("cluster"));
        }
        composer.setListener(new ComposeFragment.Listener() {
            @Override
            public void onComposeModeChanged(ComposeMode composeMode) {
                contactPicker.focusForComposeMode(composeMode);
            }
        });
        composer.setOnSendListener(new ComposeFragment.OnSendListener() {
            @Override
            public void onSend(Message message) {
                createThread(message);
            }
        });
        // Its completion listener is attached right after creation, before any send can start the
        // operation.
        createThreadOperation = OrcaServiceFragment.create(this, "create_thread");
        createThreadOperation.setOnCompletedListener(
                new OrcaServiceOperation.OnCompletedListener() {
            @Override
            public void onSuccess(OperationResult result) {
                // The result data is the created thread, and only its id is passed on to the
                // thread screen.
                FetchThreadResult thread = (FetchThreadResult) result.getResultData();
                Intent intent = new Intent(CreateThreadActivity.this, ThreadViewActivity.class);
                intent.putExtra("thread_id", thread.getThreadSummary().getThreadId());
                startActivity(intent);
                // Finishing removes this screen, so going back from the new thread does not return
                // here.
                finish();
            }

            @Override
            public void onFailure(ServiceException exception) {
                // The activity stays open, so the send can be tried again with the same picked
                // people.
                ErrorDialogBuilder.create(CreateThreadActivity.this)
                        .setServiceException(exception)
                        .show();
            }
        });
        // Done last, after the send and mode listeners are in place.
        if (getIntent().getBooleanExtra("focus_compose", false)) {
            composer.activate();
        }
    }

    /**
     * Nothing is sent until someone is picked.
     */
    private void createThread(Message message) {
        // Keeps the basket's order; for example, picking A and then B sends [A, B].
        ArrayList<UserWithIdentifier> users = Lists.newArrayList();
        for (PickedUser picked : contactPicker.getPickedUsers()) {
            users.add(picked.getUserWithIdentifier());
        }
        if (users.isEmpty()) {
            return;
        }
        Bundle params = new Bundle();
        params.putParcelableArrayList("users", users);
        params.putParcelable("message", message);
        // The type and the tag are both create_thread. The bundle's "users" and "message" keys are
        // what the operation receives.
        createThreadOperation.start("create_thread", params);
    }
}
