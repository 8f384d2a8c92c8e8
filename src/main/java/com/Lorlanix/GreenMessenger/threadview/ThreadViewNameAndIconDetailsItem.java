/*
 * Shows a thread's name and icon in a clickable row. The constructors inflate the layout, look up
 * the caches and wire a tap on the icon to openIconPicker. That method opens
 * ThreadIconPickerActivity with the thread id, but only when a thread is bound and editable.
 * bindNameAndIcon sets the name and loads the icon from ThreadDisplayCache; when the thread is
 * null it falls back to the default icon and an empty image.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.CustomView;
import com.Lorlanix.GreenMessenger.cache.DataCache;
import com.Lorlanix.GreenMessenger.cache.ThreadDisplayCache;
import com.Lorlanix.GreenMessenger.images.ThreadIconPickerActivity;
import com.Lorlanix.GreenMessenger.images.UrlImage;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.threads.ThreadSummary;
import com.google.inject.internal.Objects;

import java.util.Locale;

/**
 * Shows the thread name and icon; tapping the icon opens the icon picker
 * for threads that can be edited.
 */
public class ThreadViewNameAndIconDetailsItem extends CustomView {

	private DataCache dataCache;
	private ThreadDisplayCache threadDisplayCache;
	private UrlImage iconView;
	private TextView nameView;
	private ThreadSummary thread;
	
	public ThreadViewNameAndIconDetailsItem(Context context) {
		super(context);
		initViews(context);
	}
	
	public ThreadViewNameAndIconDetailsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public ThreadViewNameAndIconDetailsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		FbInjector injector = getInjector();
		dataCache = injector.getInstance(DataCache.class);
		threadDisplayCache = injector.getInstance(ThreadDisplayCache.class);
		inflateLayout(R.layout.thread_view_name_and_icon_details_item);
		setBackgroundResource(android.R.drawable.list_selector_background);
		nameView = (TextView) findViewById(R.id.thread_name);
		// Objects.equal is null-safe, so an unset language code keeps the layout's text size.
		// Spanish gets a smaller 15sp name.
		if (Objects.equal(Locale.getDefault().getLanguage(), "es")) {
			nameView.setTextSize(15f);
		}
		iconView = (UrlImage) findViewById(R.id.thread_icon);
		iconView.setFocusable(true);
		iconView.setClickable(true);
		iconView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				openIconPicker();
			}
		});
		iconView.setBackgroundResource(R.drawable.image_frame);
	}

	public void bindNameAndIcon(String displayName, ThreadSummary thread) {
		this.thread = thread;
		nameView.setText(displayName);
		if (thread != null) {
			// Passing false means the placeholder here is always the default thread icon.
			iconView.setPlaceHolderResourceId(getPlaceholderResId(thread, false));
			iconView.setImageParams(threadDisplayCache.getImageParams(thread, false));
		} else {
			iconView.setPlaceHolderResourceId(R.drawable.default_thread_icon);
			iconView.setImageParams(UrlImage.EMPTY_URI);
		}
	}
	
	/**
	 * The participant count is looked up only for square thumbnails. One or two other participants
	 * give the participant icon; any other count, or a non-square request, gives the default icon.
	 */
	public int getPlaceholderResId(ThreadSummary thread, boolean squareThumbnail) {
		if (squareThumbnail) {
			int numOtherParticipants = threadDisplayCache.getOtherParticipantCount(thread);
			if (numOtherParticipants == 1) {
				return R.drawable.participant_thread_icon;
			} else if (numOtherParticipants == 2) {
				return R.drawable.participant_thread_icon;
			}
		}
		return R.drawable.default_thread_icon;
	}
	
	final void openIconPicker() {
		// thread is whatever the last bindNameAndIcon call stored, so after a null bind, or for a
		// read-only thread, tapping the icon does nothing.
		if (thread != null && thread.isEditable()) {
			Intent intent = new Intent(getContext(), ThreadIconPickerActivity.class);
			intent.putExtra("threadId", thread.getThreadId());
			getContext().startActivity(intent);
		}
	}

}
