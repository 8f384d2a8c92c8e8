package com.Lorlanix.GreenMessenger.threadview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.compose.ComposeFragment;
import com.Lorlanix.GreenMessenger.compose.ComposeMode;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.Lorlanix.GreenMessenger.threads.MessagesCollection;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;

import java.util.List;

/**
 * The messages side of the thread screen: the messages, oldest at the top, and the composer
 * under them. Scrolling up to the oldest message asks the activity for the page before it.
 */
public class ThreadViewMessageFragmentTab extends OrcaFragment {
    private ListView messageList;
    private View loadingMoreView;
    private MessageListAdapter adapter;
    private ComposeFragment composeFragment;
    private boolean complete = true;
    private boolean loadingMore;
    private boolean loadFailed;
    // The place that older messages merged in above ask for, until the list lays out again.
    private int pendingPosition = -1;
    private int pendingTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.thread_view_messages_tab, container, false);
        messageList = (ListView) view.findViewById(R.id.message_list);
        View header = inflater.inflate(R.layout.message_loading_more, messageList, false);
        loadingMoreView = header.findViewById(R.id.message_loading_more);
        messageList.addHeaderView(header, null, false);
        adapter = getInjector().getInstance(MessageListAdapter.class);
        messageList.setAdapter(adapter);
        loadingMoreView.setVisibility(View.GONE);
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A page that failed is asked for again only when the user scrolls.
                loadFailed = false;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // Called after each layout, which has taken the place asked for.
                pendingPosition = -1;
                // The oldest message shows when the first row below the header does.
                if (firstVisibleItem <= messageList.getHeaderViewsCount() && adapter.getCount() > 0
                        && !complete && !loadingMore && !loadFailed) {
                    getThreadViewActivity().fetchMoreMessages(true);
                }
            }
        });
        composeFragment =
                (ComposeFragment) getFragmentManager().findFragmentById(R.id.compose_fragment);
        composeFragment.setListener(new ComposeFragment.Listener() {
            @Override
            public void onComposeModeChanged(ComposeMode composeMode) {
                getThreadViewActivity().setComposeMode(composeMode);
            }
        });
        return view;
    }

    private ThreadViewActivity getThreadViewActivity() {
        return (ThreadViewActivity) getActivity();
    }

    public void bindMessages(ThreadSummary thread, MessagesCollection messages, List<Message> drafts) {
        // Older messages that come in above push the rows down by as many; the list follows them,
        // so the row on top stays where it was.
        int top = Math.max(messageList.getFirstVisiblePosition(), messageList.getHeaderViewsCount());
        View topRow = messageList.getChildAt(top - messageList.getFirstVisiblePosition());
        String oldestId = adapter.getCount() > 0 ? adapter.getItem(0).getId() : null;
        composeFragment.setThreadId(thread.getThreadId());
        complete = messages.isComplete();
        loadingMore = false;
        loadingMoreView.setVisibility(View.GONE);
        adapter.setMessages(messages.getMessageList(), drafts);
        int added = 0;
        while (oldestId != null && added < adapter.getCount()
                && !oldestId.equals(adapter.getItem(added).getId())) {
            added++;
        }
        if (topRow != null && added > 0 && added < adapter.getCount()) {
            pendingPosition = top + added;
            pendingTop = topRow.getTop();
        }
        // The list forgets that place at each new bind before it lays out, so it is asked again.
        if (pendingPosition >= 0) {
            messageList.setSelectionFromTop(pendingPosition, pendingTop);
        }
    }

    public void activateComposer() {
        composeFragment.activate();
    }

    public ComposeFragment getComposeFragment() {
        return composeFragment;
    }

    public void onLoadMoreStarted() {
        loadingMore = true;
        loadingMoreView.setVisibility(View.VISIBLE);
    }

    public void onLoadMoreFailed() {
        loadingMore = false;
        loadFailed = true;
        loadingMoreView.setVisibility(View.GONE);
    }
}
