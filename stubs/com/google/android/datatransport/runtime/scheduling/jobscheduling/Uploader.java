// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (Google's
// datatransport runtime, not served here): the uploader, holding the event store, which is also its
// client health metrics store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class Uploader {
    public final Object eventStore;
    public final Object clientHealthMetricsStore;

    public Uploader(Object eventStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = eventStore;
    }
}
