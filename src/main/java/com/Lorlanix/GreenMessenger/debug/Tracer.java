/*
 * Times named steps on the current thread. startTracing gives the thread a new list and threshold,
 * start adds each new Tracer to that list while it exists, stop fixes a step's elapsed time, and
 * stopTracing logs the slow steps and drops the list.
 */
package com.Lorlanix.GreenMessenger.debug;

import android.os.SystemClock;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Times named steps of the current thread. Between startTracing and stopTracing, every step that
 * took at least the threshold is logged under the given tag when tracing stops.
 */
public class Tracer {

    /**
     * Null on a thread outside startTracing and stopTracing, so start then times a step without
     * keeping it.
     */
    private static final ThreadLocal<List<Tracer>> traces = new ThreadLocal<List<Tracer>>();
    private static final ThreadLocal<Long> thresholdMs = new ThreadLocal<Long>();

    private final String name;
    private final long startMs;
    /**
     * Stays -1 until stop, so a step never stopped falls below any threshold of zero or more and
     * is not logged.
     */
    private long elapsedMs = -1;

    private Tracer(String name) {
        this.name = name;
        this.startMs = SystemClock.elapsedRealtime();
    }

    public static void startTracing(long threshold) {
        // A new list drops any steps of an earlier tracing on this thread that was never stopped.
        traces.set(Lists.<Tracer>newArrayList());
        thresholdMs.set(threshold);
    }

    public static Tracer start(String name) {
        Tracer tracer = new Tracer(name);
        List<Tracer> list = traces.get();
        if (list != null) {
            list.add(tracer);
        }
        return tracer;
    }

    public void stop() {
        elapsedMs = SystemClock.elapsedRealtime() - startMs;
    }

    public static void stopTracing(String tag) {
        List<Tracer> list = traces.get();
        // Removed before logging, so a second stopTracing finds null and returns.
        traces.remove();
        if (list == null) {
            return;
        }
        // Only startTracing sets the list, and it sets this value too, so unboxing here finds one.
        long threshold = thresholdMs.get();
        for (Tracer tracer : list) {
            // Example: threshold 50 logs a 50 ms step as "name 50ms" and skips one of 49 ms.
            if (tracer.elapsedMs >= threshold) {
                BLog.d(tag, tracer.name + " " + tracer.elapsedMs + "ms");
            }
        }
    }
}
