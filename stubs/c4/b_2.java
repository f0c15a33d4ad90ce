// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): a persisted event: its row id [a], its transport context [b] and
// its payload [c]; the payload's builder [Builder] adds metadata pairs and builds a new payload.
package c4;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    public final long a;
    public final TransportContext b;
    public final Payload c;

    public b_2(long a, TransportContext b, Payload c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static final class Payload {
        public final byte[] bytes;
        public final Map<String, String> metadata;

        public Payload(byte[] bytes, Map<String, String> metadata) {
            this.bytes = bytes;
            this.metadata = metadata;
        }

        public Builder c() {
            return new Builder(bytes, metadata);
        }
    }

    public static final class Builder {
        private final byte[] bytes;
        private final Map<String, String> metadata;

        Builder(byte[] bytes, Map<String, String> metadata) {
            this.bytes = bytes;
            this.metadata = new LinkedHashMap<>(metadata);
        }

        public Builder a(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public Payload b() {
            return new Payload(bytes, metadata);
        }
    }
}
