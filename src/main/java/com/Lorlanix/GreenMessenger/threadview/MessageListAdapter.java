/*
 * Adapts a thread's messages to list rows. setMessages reverses the newest-first list so the
 * oldest row is at the top, then appends the pending messages. It records where the sent part
 * ends, and getView labels the rows past that point as sending. Each row shows the sender, the
 * linkified text, and image or map areas only when the message has them. Rows are recycled, so
 * every part of a row is set again on each bind.
 */
package com.Lorlanix.GreenMessenger.threadview;

import android.content.Context;
import android.text.Spannable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.attachments.AttachmentDataFactory;
import com.Lorlanix.GreenMessenger.common.ui.util.MessageRenderingUtil;
import com.Lorlanix.GreenMessenger.common.ui.widgets.text.HookedTextView;
import com.Lorlanix.GreenMessenger.common.ui.widgets.text.UrlSpanLinkHook;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.maps.MapClickableImageView;
import com.Lorlanix.GreenMessenger.threads.Message;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The rows of a thread: its messages oldest first, so the newest is at the bottom, then the
 * messages still being sent.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final MessageRenderingUtil renderingUtil;
    private final AttachmentDataFactory attachmentDataFactory;
    /**
     * Starts empty, so the list shows no rows until setMessages is called.
     */
    private List<Message> messages = ImmutableList.of();
    /**
     * This is the index of the first pending row. Rows below it are sent messages and rows from it
     * onward are still sending.
     */
    private int sentCount;

    public MessageListAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        FbInjector injector = FbInjector.get(context);
        this.renderingUtil = injector.getInstance(MessageRenderingUtil.class);
        this.attachmentDataFactory = injector.getInstance(AttachmentDataFactory.class);
    }

    /**
     * Takes the messages newest first, as the reorderer puts them.
     */
    public void setMessages(List<Message> newestFirst, List<Message> pending) {
        // Example: newest-first [C, B, A] becomes [A, B, C], and sentCount is 3. Pending [P] then
        // gives [A, B, C, P], so position 3 is shown as sending.
        messages = Lists.newArrayList(Lists.reverse(newestFirst));
        sentCount = messages.size();
        messages.addAll(pending);
        // Without this call, a list already on screen would keep its old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id does not follow a message when setMessages shifts the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // The link hook is added only when a row is first inflated; a recycled row keeps the hook
        // it already has.
        if (row == null) {
            row = inflater.inflate(R.layout.message_row, parent, false);
            HookedTextView body = (HookedTextView) row.findViewById(R.id.message_text);
            body.setHook(new UrlSpanLinkHook(body));
        }
        TextView text = (TextView) row.findViewById(R.id.message_text);
        Message message = getItem(position);
        TextView sender = (TextView) row.findViewById(R.id.message_sender);
        // Pending rows show the sending label instead of a name.
        if (position >= sentCount) {
            sender.setText(R.string.message_sending);
        } else {
            // A message with no sender shows an empty name rather than failing.
            sender.setText(message.getSender() == null ? null : message.getSender().getName());
        }
        // The addresses in the body become links, which the hook opens when tapped.
        text.setText(renderingUtil.getBody(message), TextView.BufferType.SPANNABLE);
        // The cast works because the text was set with BufferType.SPANNABLE. Only web addresses
        // become links.
        Linkify.addLinks((Spannable) text.getText(), Linkify.WEB_URLS);
        ThreadViewImageAttachmentView images =
                (ThreadViewImageAttachmentView) row.findViewById(R.id.message_images);
        // Both branches set the visibility, because a recycled row may still show the images of an
        // earlier message.
        if (attachmentDataFactory.getImageAttachments(message).isEmpty()) {
            images.setVisibility(View.GONE);
        } else {
            images.setMessage(message);
            images.setVisibility(View.VISIBLE);
        }
        MapClickableImageView map = (MapClickableImageView) row.findViewById(R.id.message_map);
        // A null value means no location was shared, so the map is hidden; otherwise it is bound
        // to this message.
        if (message.getCoordinates() == null) {
            map.setVisibility(View.GONE);
        } else {
            map.setMessage(message);
            map.setVisibility(View.VISIBLE);
        }
        return row;
    }
}
