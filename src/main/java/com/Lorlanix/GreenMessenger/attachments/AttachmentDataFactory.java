package com.Lorlanix.GreenMessenger.attachments;

/**
 * Makes what the screens show of a message's attachments. A placeholder for ThreadDisplayCache,
 * which takes it: the thread screen issue gives it its members and its provider's arguments.
 */
public class AttachmentDataFactory {
}
