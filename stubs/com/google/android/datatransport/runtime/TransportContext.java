// Stand-in for com.google.android.datatransport.runtime.TransportContext (Google's datatransport
// runtime, not served here): a transport context, the backend name with its extras and priority;
// withPriority gives the same context with another priority; builder makes one (priority DEFAULT
// unless set).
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

    public static Builder builder() {
        return new Builder().setPriority(Priority.DEFAULT);
    }

    public static final class Builder {
        private String backendName;
        private byte[] extras;
        private Priority priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setExtras(byte[] extras) {
            this.extras = extras;
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public TransportContext build() {
            return new TransportContext(backendName, extras, priority);
        }
    }
}
