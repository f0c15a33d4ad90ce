// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
// (Google's datatransport runtime, not served here): the event store's settings; getLoadBatchSize
// is how many events one load gives at most, getEventCleanUpAge how old (in milliseconds) a stored
// event may grow before it is cleaned up.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    private final int loadBatchSize;
    private final long eventCleanUpAge;

    public EventStoreConfig(int loadBatchSize, long eventCleanUpAge) {
        this.loadBatchSize = loadBatchSize;
        this.eventCleanUpAge = eventCleanUpAge;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
}
