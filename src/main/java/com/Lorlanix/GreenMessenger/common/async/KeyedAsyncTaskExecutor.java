package com.Lorlanix.GreenMessenger.common.async;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks in the background, at most one per key at a time: a task whose key is already
 * running is dropped.
 */
public class KeyedAsyncTaskExecutor {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Set<Object> running = Sets.newHashSet();

    public synchronized boolean execute(final Object key, final Runnable task) {
        if (!running.add(key)) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (KeyedAsyncTaskExecutor.this) {
                        running.remove(key);
                    }
                }
            }
        });
        return true;
    }
}
