/*
 * Collects freshness and timestamp through chained setters, and build() copies them into a
 * FetchThreadsParams.
 */
package com.Lorlanix.GreenMessenger.server;

public class FetchThreadsParamsBuilder
{

    private DataFreshnessParam dataFreshness;
    private long timestamp;
    private int limit;
    
    /**
     * The timestamp starts at -1 and the limit at 20; limit is only set here, so every params this
     * builder makes has a limit of 20.
     */
    public FetchThreadsParamsBuilder()
    {
        timestamp = -1L;
        limit = 20;
    }
    
    public DataFreshnessParam getDataFreshness()
    {
        return dataFreshness;
    }
    
    public FetchThreadsParamsBuilder setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }
    
    public FetchThreadsParamsBuilder setDataFreshness(DataFreshnessParam dataFreshness)
    {
        this.dataFreshness = dataFreshness;
        return this;
    }
    
    public long getTimestamp()
    {
        return timestamp;
    }
    
    public int getLimit()
    {
        return limit;
    }
    
    public FetchThreadsParams build()
    {
        return new FetchThreadsParams(this);
    }
}
