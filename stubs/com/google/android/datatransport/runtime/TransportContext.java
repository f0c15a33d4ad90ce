// Stand-in for com.google.android.datatransport.runtime.TransportContext (Google's datatransport
// runtime, not served here): a transport context, the backend name with its extras and priority;
// withPriority gives the same context with another priority.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }

    public TransportContext withPriority(Priority priority) {
        return new TransportContext(backendName, extras, priority);
    }
}
