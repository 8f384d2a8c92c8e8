package com.Lorlanix.GreenMessenger.threadview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;

/**
 * The "settings" tab of the thread screen. For now an empty page that keeps the thread it is
 * given; its items come with the thread details.
 */
public class ThreadViewDetailsFragmentTab extends OrcaFragment {
    private ThreadSummary thread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    void bindDetails(ThreadSummary thread) {
        this.thread = thread;
    }
}
