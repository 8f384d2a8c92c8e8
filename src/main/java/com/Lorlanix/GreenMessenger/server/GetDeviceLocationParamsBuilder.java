/*
 * Collects timeout, accuracy and force-refresh through chained setters, and build() copies them
 * into a GetDeviceLocationParams.
 */
package com.Lorlanix.GreenMessenger.server;

public class GetDeviceLocationParamsBuilder
{

    private long timeoutMs;
    private int accuracy;
    private boolean forceRefresh;

    /**
     * The defaults are a 5000 ms timeout and an accuracy of 100; forceRefresh starts false, so a
     * plain newBuilder().build() gives (5000, 100, false).
     */
    public GetDeviceLocationParamsBuilder()
    {
        timeoutMs = 5000L;
        accuracy = 100;
    }

    public GetDeviceLocationParamsBuilder setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
        return this;
    }

    public GetDeviceLocationParamsBuilder setTimeoutMs(long timeoutMs)
    {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public GetDeviceLocationParamsBuilder setForceRefresh(boolean forceRefresh)
    {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public long getTimeoutMs()
    {
        return timeoutMs;
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public boolean isForceRefresh()
    {
        return forceRefresh;
    }

    /**
     * Each call makes a new params object from the values the builder holds at that moment.
     */
    public GetDeviceLocationParams build()
    {
        return new GetDeviceLocationParams(this);
    }
}
