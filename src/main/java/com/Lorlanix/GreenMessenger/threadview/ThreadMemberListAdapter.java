/*
 * Adapts a thread's participants to members-tab rows, one for each participant. getItem looks up
 * each participant's key in DataCache. It returns the cached User when there is one, or the
 * ThreadParticipant otherwise. getView shows the User's display name or the participant's own
 * name.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.Lorlanix.GreenMessenger.users.User;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the members tab, one a participant. An item is the participant's User where the
 * cache knows it, else the ThreadParticipant itself; a row shows its name.
 */
public class ThreadMemberListAdapter extends BaseAdapter {
  private final Context context;
  private final DataCache dataCache;
  private final LayoutInflater inflater;
  /**
   * Starts empty, so there are no rows until setParticipants is called.
   */
  private List<ThreadParticipant> participants = Collections.emptyList();

  public ThreadMemberListAdapter(Context context, DataCache dataCache, LayoutInflater inflater) {
    this.context = context;
    this.dataCache = dataCache;
    this.inflater = inflater;
  }

  /**
   * Sets the participants to show, in their order.
   */
  void setParticipants(List<ThreadParticipant> participants) {
    // The given list is kept as it is, not copied. No change notification is sent from here.
    this.participants = participants;
  }

  @Override
  public int getCount() {
    return participants.size();
  }

  @Override
  public Object getItem(int position) {
    ThreadParticipant participant = participants.get(position);
    // The cache is checked on every getItem call, including each getView, so a user cached later
    // shows its User name on the next bind.
    User user = dataCache.getUser(participant.getUserKey());
    return user != null ? user : participant;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // The platform's simple_list_item_1 layout has a TextView as its root, which is why
      // convertView can be cast directly.
      convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
    }
    Object item = getItem(position);
    ((TextView) convertView).setText(item instanceof User
        ? ((User) item).getName().getDisplayName() : ((ThreadParticipant) item).getName());
    return convertView;
  }
}
