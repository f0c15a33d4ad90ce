// Stand-in for com.google.android.datatransport.runtime.EventInternal (Google's datatransport
// runtime, not served here): an event's payload with its metadata; its builder [Builder] adds
// metadata pairs [addMetadata] and builds a new payload.
package com.google.android.datatransport.runtime;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventInternal {
    public final byte[] bytes;
    public final Map<String, String> metadata;

    public EventInternal(byte[] bytes, Map<String, String> metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(bytes, metadata);
    }

    public static final class Builder {
        private final byte[] bytes;
        private final Map<String, String> metadata;

        Builder(byte[] bytes, Map<String, String> metadata) {
            this.bytes = bytes;
            this.metadata = new LinkedHashMap<>(metadata);
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(bytes, metadata);
        }
    }
}
