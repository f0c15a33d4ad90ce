// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig
// (Google's datatransport runtime, not served here): the event store's settings; getLoadBatchSize
// is how many events one load gives at most.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    private final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }
}
