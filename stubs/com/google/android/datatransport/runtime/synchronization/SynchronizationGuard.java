// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (Google's datatransport runtime, not served here): CriticalSection is a block run under the
// event store's synchronization guard.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
