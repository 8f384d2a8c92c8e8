package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.threads.ThreadParticipant;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The members of a thread, one name a row. For now just the names; the rows of the people tab
 * come with the thread details.
 */
public class ThreadMemberListAdapter extends BaseAdapter {
    private final Context context;
    private final DataCache dataCache;
    private final LayoutInflater inflater;
    private List<ThreadParticipant> participants = ImmutableList.of();

    public ThreadMemberListAdapter(Context context, DataCache dataCache, LayoutInflater inflater) {
        this.context = context;
        this.dataCache = dataCache;
        this.inflater = inflater;
    }

    void a(List<ThreadParticipant> participants) {
        this.participants = participants;
    }

    @Override
    public int getCount() {
        return participants.size();
    }

    @Override
    public Object getItem(int position) {
        return participants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView != null ? (TextView) convertView
                : (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(participants.get(position).getName());
        return row;
    }
}
