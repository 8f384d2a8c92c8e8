package com.Lorlanix.GreenMessenger.common.ui.util;

import android.content.res.Resources;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.common.util.StringUtil;
import com.Lorlanix.GreenMessenger.share.ShareRenderingLogic;
import com.Lorlanix.GreenMessenger.threads.Message;

/**
 * The text that a message shows in a thread.
 */
public class MessageRenderingUtil {
    private final Resources resources;
    private final ShareRenderingLogic shareRenderingLogic;

    public MessageRenderingUtil(Resources resources, ShareRenderingLogic shareRenderingLogic) {
        this.resources = resources;
        this.shareRenderingLogic = shareRenderingLogic;
    }

    /**
     * The message's text; a message of attachments alone says how many it has.
     */
    public CharSequence getBody(Message message) {
        if (StringUtil.isEmpty(message.getText()) && !message.getAttachments().isEmpty()) {
            return resources.getString(R.string.message_attachments,
                    message.getAttachments().size());
        }
        return message.getText();
    }
}
