/*
 * Lists a thread's members in a ListView, with an add-people button and a context menu for each
 * member. onActivityCreated gets the adapter and the command provider from the injector, finds the
 * views and wires the listeners. After that, updateThread can push in a thread: it shows or hides
 * the action area, picks the button label by thread type, and gives the adapter a name-sorted copy
 * of the participants. Tapping a row opens a member view through an ACTION_VIEW intent.
 * Long-pressing a User row builds a command list, and the command indexes become the menu item ids
 * that onContextItemSelected maps back to commands.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.member.MemberCommand;
import com.Lorlanix.GreenMessenger.member.MemberCommands;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.Lorlanix.GreenMessenger.users.User;
import com.google.common.collect.Lists;
import com.google.inject.Provider;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The "Members" tab on the thread view.  It displays the list of members in the thread
 */
public class ThreadViewMembersFragmentTab extends OrcaFragment {

	private DataCache dataCache;
	private ThreadSummary thread;
	
	private ListView membersList;
	private Button actionButton;
	private View actionContainer;
	
	/**
	 * Commands of the most recently built context menu. They are replaced on each long-press of a
	 * User row and read when a menu item is picked.
	 */
	private MemberCommands activeCommands;
	
	/**
	 * Set to null in onDestroy(). The add-people click dereferences it, so it is only usable
	 * between onActivityCreated(Bundle) and onDestroy().
	 */
	ThreadViewActivity activity;
	
	private ThreadMemberListAdapter memberListAdapter;

	/**
	 * A provider rather than a single instance, so a MemberCommands object is fetched for each
	 * context menu.
	 */
	private Provider<MemberCommands> memberCommandsProvider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.thread_view_members_tab, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FbInjector injector = getInjector();
		dataCache = injector.getInstance(DataCache.class);

		memberListAdapter = injector.getInstance(ThreadMemberListAdapter.class);
		memberCommandsProvider = injector.getProvider(MemberCommands.class);

		membersList = findView(R.id.members_list);
		actionButton = findView(R.id.members_action_button);
		actionContainer = findView(R.id.members_action_container);
		
		// Whatever getActivity() returns must be a ThreadViewActivity, or this cast throws
		// ClassCastException.
		activity = (ThreadViewActivity) getActivity();

		membersList.setAdapter(memberListAdapter);
		membersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleMemberClick(position);
			}
		});
		
		// Needed so that long-presses on rows reach onCreateContextMenu.
		registerForContextMenu(membersList);
		
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onAddPeopleClicked();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	
	/**
	 * thread must be non-null, since isEditable is called on it directly. The views must already
	 * be found, which happens in onActivityCreated(Bundle).
	 */
	void updateThread(ThreadSummary thread) {
		this.thread = thread;
		if (!thread.isEditable()) {
			actionContainer.setVisibility(View.GONE);
		} else {
			actionContainer.setVisibility(View.VISIBLE);
			if (thread.isGroupThread()) {
				actionButton.setText(getString(R.string.members_action_label_group));
			} else {
				actionButton.setText(getString(R.string.members_action_label));
			}
		}
		// Copies the participants first, so sorting leaves the thread's own collection untouched.
		List<ThreadParticipant> participants = Lists.newArrayList(thread.getParticipants());
		Collections.sort(participants, new Comparator<ThreadParticipant> () {
			@Override
			public int compare(ThreadParticipant one, ThreadParticipant two) {
				return one.getName().compareTo(two.getName());
			}
		});
		memberListAdapter.setParticipants(participants);
		memberListAdapter.notifyDataSetChanged();
	}
	
	private void handleMemberClick(int position) {
		Object item = memberListAdapter.getItem(position);
		// A known user's row holds the User, any other the ThreadParticipant.
		String userId = item instanceof User ? ((User) item).getUserId() : null;
		if (item instanceof ThreadParticipant) {
			ThreadParticipant participant = (ThreadParticipant) item;
			userId = participant.getUserId();
		}
		startActivity(new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("greenmessenger")
				.authority("app").appendPath("member").appendPath(thread.getThreadId())
				.appendPath(userId).build()));
	}

	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		// Entries are added only after a thread is bound, and rows that do not hold a User get no
		// entries.
		if (view == membersList && thread != null) {
			AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
			Object item = memberListAdapter.getItem(adapterMenuInfo.position);
			if (item instanceof User) {
				User user = (User) item;
				MemberCommands commands = memberCommandsProvider.get();
				commands.buildCommands(thread, user);
				menu.setHeaderTitle(user.getName().getDisplayName());
				List<MemberCommand> menuCommands = commands.getCommands();
				for (int i = 0; i < menuCommands.size(); i++) {
					// Uses group 0 and sets both the item id and the order to the command's index.
					// onContextItemSelected relies on this id to find the command.
					menu.add(0, i, i, menuCommands.get(i).getTitle());
				}
				activeCommands = commands;
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (activeCommands != null) {
			List<MemberCommand> commands = activeCommands.getCommands();
			int itemId = item.getItemId();
			// With three commands the ids are 0 to 2. An id of 3 or more, such as one from another
			// menu, falls through to the superclass.
			if (itemId < commands.size()) {
				commands.get(itemId).execute();
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}
}
