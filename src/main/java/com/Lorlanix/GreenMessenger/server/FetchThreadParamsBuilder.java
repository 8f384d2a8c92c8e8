/*
 * Collects the values for a FetchThreadParams through chained setters, each of which returns this,
 * and build() then copies them into a new immutable params object. A builder can be reused: every
 * build() call takes a fresh copy of whatever values the builder holds at that moment.
 */
package com.Lorlanix.GreenMessenger.server;

public class FetchThreadParamsBuilder
{

    private String threadId;
    private String otherUserId;
    private DataFreshnessParam dataFreshness;
    private boolean markRead;
    private long startTimestamp;
    private int messageLimit;
    private long endTimestamp;
    
    /**
     * The defaults are startTimestamp -1, messageLimit 50 and endTimestamp -1; the ids and
     * dataFreshness start as null, and markRead starts as false.
     */
    public FetchThreadParamsBuilder()
    {
        startTimestamp = -1L;
        messageLimit = 50;
        endTimestamp = -1L;
    }
    
    public FetchThreadParamsBuilder setMessageLimit(int messageLimit)
    {
        this.messageLimit = messageLimit;
        return this;
    }
    
    public FetchThreadParamsBuilder setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
        return this;
    }
    
    public FetchThreadParamsBuilder setDataFreshness(DataFreshnessParam dataFreshness)
    {
        this.dataFreshness = dataFreshness;
        return this;
    }
    
    // Copies every value except the end timestamp
    public FetchThreadParamsBuilder setFrom(FetchThreadParams params)
    {
        // endTimestamp is left as it was, so setFrom on a new builder leaves it at -1 unless
        // setEndTimestamp is called.
        threadId = params.getThreadId();
        otherUserId = params.getOtherUserId();
        dataFreshness = params.getDataFreshness();
        markRead = params.isMarkRead();
        startTimestamp = params.getStartTimestamp();
        messageLimit = params.getMessageLimit();
        return this;
    }
    
    public FetchThreadParamsBuilder setThreadId(String threadId)
    {
        this.threadId = threadId;
        return this;
    }
    
    public FetchThreadParamsBuilder setMarkRead(boolean markRead)
    {
        this.markRead = markRead;
        return this;
    }
    
    public String getThreadId()
    {
        return threadId;
    }
    
    public DataFreshnessParam getDataFreshness()
    {
        return dataFreshness;
    }
    
    public FetchThreadParamsBuilder setEndTimestamp(long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
        return this;
    }
    
    public FetchThreadParamsBuilder setOtherUserId(String otherUserId)
    {
        this.otherUserId = otherUserId;
        return this;
    }
    
    public boolean isMarkRead()
    {
        return markRead;
    }
    
    public String getOtherUserId()
    {
        return otherUserId;
    }
    
    public long getStartTimestamp()
    {
        return startTimestamp;
    }
    
    public int getMessageLimit()
    {
        return messageLimit;
    }
    
    public long getEndTimestamp()
    {
        return endTimestamp;
    }
    
    /**
     * The params constructor reads the values through this builder's getters, so each getter must
     * reflect what its setter stored.
     */
    public FetchThreadParams build()
    {
        return new FetchThreadParams(this);
    }
}
