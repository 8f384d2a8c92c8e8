package com.Lorlanix.GreenMessenger.server;

/**
 * Helper class to create an instance of GetPhoneContactsParams.
 */
public class GetPhoneContactsParamsBuilder {

    /**
     * These defaults hold until changed.
     */
    private int pageSize = GetPhoneContactsParams.DEFAULT_PAGE_SIZE;

    private int cursor = -1;
}
