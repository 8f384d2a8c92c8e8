package com.Lorlanix.GreenMessenger.images;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers which image each view asked for last, so that a view reused for another image does not
 * get the one it asked for before.
 */
public class FetchImageCoordinator {
    private final Map<Object, String> wanted = new WeakHashMap<Object, String>();

    public synchronized void setWanted(Object requester, String key) {
        wanted.put(requester, key);
    }

    public synchronized boolean isWanted(Object requester, String key) {
        return key.equals(wanted.get(requester));
    }
}
