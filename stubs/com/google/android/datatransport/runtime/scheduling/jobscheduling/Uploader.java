// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (Google's
// datatransport runtime, not served here): the uploader, holding the event store under [c], [i] and [store].
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class Uploader {
    public final Object c;
    public final Object i;
    public final Object store;

    public Uploader(Object eventStore) {
        this.c = eventStore;
        this.i = eventStore;
        this.store = eventStore;
    }
}
