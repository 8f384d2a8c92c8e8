/*
 * String keys for operation types. OrcaService.enqueueOperation compares the requested type
 * against these with equals to pick a queue, and any other string goes to the Threads queue.
 */
package com.Lorlanix.GreenMessenger.server;

public class OperationTypes {
    public final static String REGISTER_PUSH = "register_push";

    public final static String DEVICE_LOCATION = "get_device_location";

    public final static String SYNC_ADDRESS_BOOK = "sync_address_book";

    public final static String PUSHED_MESSAGE = "pushed_message";

    public final static String ANALYTICS_UPLOAD = "analytics_upload";

    public final static String IMAGE_SEARCH = "image_search";

    public final static String QUEUE_MESSAGE = "queue_message";
}
