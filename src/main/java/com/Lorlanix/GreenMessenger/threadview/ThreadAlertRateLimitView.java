package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.compose.ComposeMode;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;

import java.util.List;

/**
 * A notice over a thread whose messages come in a burst (ten within a minute), pointing to its
 * notification settings. It gives way while the composer is open.
 */
public class ThreadAlertRateLimitView extends TextView {
    private static final int BURST_COUNT = 10;
    private static final long BURST_MS = 60 * 1000;

    private String threadId;
    private boolean rateLimited;
    private ComposeMode composeMode = ComposeMode.SHRUNK;

    public ThreadAlertRateLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setComposeMode(ComposeMode composeMode) {
        this.composeMode = composeMode;
        updateVisibility();
    }

    public boolean isRateLimited() {
        return rateLimited;
    }

    /**
     * Takes the messages newest first; null while none are loaded.
     */
    public void updateMessages(MessagesCollection messages) {
        List<Message> list = messages == null ? null : messages.getMessageList();
        rateLimited = list != null && list.size() >= BURST_COUNT
                && list.get(0).getTimestamp() - list.get(BURST_COUNT - 1).getTimestamp() < BURST_MS;
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(rateLimited && composeMode == ComposeMode.SHRUNK ? View.VISIBLE : View.GONE);
    }
}
