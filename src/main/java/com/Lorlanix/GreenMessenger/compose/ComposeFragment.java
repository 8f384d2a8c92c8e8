/*
 * Builds the composer view, reports each focus change of its text field to a Listener as EXPANDED
 * or SHRUNK, and turns the trimmed text into a Message when the send button is pressed. The
 * message goes to SendMessageManager when a thread id is set, or to the OnSendListener while none
 * is. The text field exists only after onCreateView, so activate, handleIntent and restoreText
 * need the view to have been created first.
 */
package com.Lorlanix.GreenMessenger.compose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.annotations.MeUser;
import com.Lorlanix.GreenMessenger.cache.SendMessageManager;
import com.Lorlanix.GreenMessenger.common.util.OfflineThreadingIdGenerator;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.threads.AttachmentInfo;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.ImmutableList;
import com.google.inject.Key;

/**
 * Where a message to a thread is written and sent from. It is open (EXPANDED) while its text
 * field has focus.
 */
public class ComposeFragment extends OrcaFragment {
    public interface Listener {
        void onComposeModeChanged(ComposeMode composeMode);
    }

    /**
     * Takes the message written while there is no thread yet, to start one with it.
     */
    public interface OnSendListener {
        void onSend(Message message);
    }

    private EditText textInput;
    private String threadId;
    private Listener listener;
    private OnSendListener onSendListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compose_fragment, container, false);
        textInput = (EditText) view.findViewById(R.id.compose_text);
        textInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes that happen before a listener is set go unreported, and
                // setListener does not replay them.
                if (listener != null) {
                    listener.onComposeModeChanged(hasFocus ? ComposeMode.EXPANDED : ComposeMode.SHRUNK);
                }
            }
        });
        view.findViewById(R.id.compose_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * Opens the composer: focus and the keyboard go to the text field.
     */
    public void activate() {
        textInput.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(textInput, 0);
    }

    /**
     * Takes the text that another app shares (ACTION_SEND's EXTRA_TEXT) into the message.
     */
    public void handleIntent(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            textInput.setText(text);
            // Puts the cursor after the shared text rather than at its start.
            textInput.setSelection(text.length());
        }
    }

    /**
     * Puts back the text of a message that could not be sent, after what is written now.
     */
    public void restoreText(String text) {
        // Example: with "hi" in the field, restoring "lost" gives "hi\nlost"; an empty field gets
        // "lost" alone.
        textInput.append(textInput.length() > 0 ? "\n" + text : text);
    }

    private void send() {
        String text = textInput.getText().toString().trim();
        // Blank or whitespace-only text is not sent, and neither is any text while there is no
        // thread and no listener to take it; in both cases the field keeps its text.
        if (StringUtil.isEmpty(text) || (threadId == null && onSendListener == null)) {
            return;
        }
        FbInjector injector = getInjector();
        User me = injector.getInstance(Key.get(User.class, MeUser.class));
        // With no current user, the message goes out with a null sender.
        ThreadParticipant sender = me == null ? null
                : new ThreadParticipant(me.getUserKey(), me.getDisplayName());
        // The message id is made locally from the generator's next number, written in decimal.
        String id = Long.toString(injector.getInstance(OfflineThreadingIdGenerator.class).nextId());
        // The message carries the trimmed text, the device's current time and an empty attachment
        // list.
        Message draft = new Message(id, System.currentTimeMillis(), sender, text,
                ImmutableList.<AttachmentInfo>of(), null);
        if (threadId == null) {
            onSendListener.onSend(draft);
        } else {
            injector.getInstance(SendMessageManager.class).sendMessage(threadId, draft);
        }
        // The field is cleared only after the message has been handed on, and only when it was.
        textInput.setText("");
    }
}
