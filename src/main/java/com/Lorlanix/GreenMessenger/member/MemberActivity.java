/*
 * Shows one participant of a thread along with a list of actions on them. The activity's data URI
 * carries the thread id and participant id. onCreateAfter looks up the thread, the participant and
 * the user in DataCache, fills the header views, asks MemberCommands to build the command list and
 * hands that list to CommandListAdapter. Tapping a row runs that command's execute. onResume
 * repeats the lookups and closes the screen if any of them now fails.
 */
package com.Lorlanix.GreenMessenger.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbActivity;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.common.ui.titlebar.TitleBar;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.photos.tiles.UserTileView;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.threadview.ThreadTitleView;
import com.Lorlanix.GreenMessenger.users.User;

import java.util.Collections;
import java.util.List;

public class MemberActivity extends FbActivity {
    @Override
    public String getName() {
        return "member";
    }

    /**
     * Starts with an empty list, so getCount is 0 before setCommands is called. Each row's id is
     * its position.
     */
    public static class CommandListAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private List<MemberCommand> commands = Collections.emptyList();

        public CommandListAdapter(final LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Keeps the given list itself rather than a copy, then tells the attached ListView to
         * redraw.
         */
        void setCommands(final List<MemberCommand> commands) {
            this.commands = commands;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return commands.size();
        }

        @Override
        public MemberCommand getItem(final int position) {
            return commands.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse. Each of the row's three fields
            // is then overwritten, so no text or icon from an earlier position is left behind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.O, null);
            }
            ImageView iconView = (ImageView) convertView.findViewById(R.id.bl);
            TextView titleView = (TextView) convertView.findViewById(R.id.bm);
            TextView subtitleView = (TextView) convertView.findViewById(R.id.bk);

            MemberCommand command = getItem(position);

            titleView.setText(command.getTitle());
            subtitleView.setText(command.getSubtitle());
            iconView.setImageResource(command.getIconRes());
            return convertView;
        }
    }

    private DataCache dataCache;
    CommandListAdapter adapter;
    private TitleBar titleBar;
    private TextView nameView;
    private TextView subtitleView;
    private UserTileView userTile;
    private ListView commandList;
    private MemberCommands commands;
    private String threadId;
    private String participantId;

    /**
     * The layout set here must be in place before the findView calls in onCreateAfter.
     */
    @Override
    protected void onCreateBefore(final Bundle savedInstanceState) {
        super.onCreateBefore(savedInstanceState);
        setContentView(R.layout.N);
    }

    @Override
    public void onCreateAfter(final Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        FbInjector injector = getInjector();
        dataCache = injector.getInstance(DataCache.class);
        // The adapter and the command builder both come from the injector rather than being
        // constructed here.
        adapter = injector.getInstance(CommandListAdapter.class);
        commands = injector.getInstance(MemberCommands.class);

        titleBar = findView(R.id.bh);
        nameView = findView(R.id.bg);
        subtitleView = findView(R.id.be);
        userTile = findView(R.id.bf);
        commandList = findView(R.id.bd);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        if (display.getWidth() > display.getHeight()) {
        }

        Intent intent = getIntent();
        // Segments count from zero, so for a path /x/T1/P2 the thread id is T1 and the participant
        // id is P2. A path with fewer than three segments throws IndexOutOfBoundsException.
        List<String> pathSegments = intent.getData().getPathSegments();
        threadId = pathSegments.get(1);
        participantId = pathSegments.get(2);
        ThreadSummary thread = dataCache.getThreadSummary(threadId);
        // Each of the three lookups finishes the activity when it fails. The early return skips
        // setting up views that would need the missing data.
        if (thread == null) {
            finish();
            return;
        }

        ThreadParticipant participant = thread.getParticipant(participantId);
        if (participant == null) {
            finish();
            return;
        }

        User member = dataCache.getUser(participant.getUserKey());
        if (member == null) {
            finish();
            return;
        }

        ThreadTitleView titleView = new ThreadTitleView(this);
        titleView.setThreadSummary(thread);
        titleBar.setCustomTitleView(titleView);

        userTile.setUserId(member.getUserId());
        nameView.setText(member.getName().getDisplayName());
        subtitleView.setText(member.getEmail());

        // Must run before getCommands, which otherwise returns the empty list.
        commands.buildCommands(thread, member);

        commandList.setAdapter(adapter);
        this.adapter.setCommands(this.commands.getCommands());

        commandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    final AdapterView<?> parent, final View view, final int position, final long id) {
                // Each row is exactly one command, so the clicked position indexes straight into
                // the adapter's list.
                adapter.getItem(position).execute();
            }
        });
    }

    /**
     * Runs the same lookup chain each time the screen comes back, so a thread, participant or user
     * removed from the cache in the meantime closes the screen. The views and commands built in
     * onCreateAfter are left as they are.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ThreadSummary thread = dataCache.getThreadSummary(threadId);
        if (thread == null) {
            finish();
            return;
        }
        ThreadParticipant participant = thread.getParticipant(participantId);
        if (participant == null) {
            finish();
            return;
        }
        User member = dataCache.getUser(participant.getUserKey());
        if (member == null) {
            finish();
            return;
        }
    }
}
