// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, served only from
// Google's repository): a push message: its data map and the sender's metadata (sent time, TTL,
// priorities, id), read from the delivering bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Offers no notification reader (getNotification) and is not Parcelable, unlike the public class.
 */
public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? new Bundle(bundle) : new Bundle();
    }

    /** Every entry that is not sender metadata ("google.*", "gcm.*", from, collapse_key, message_type). */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            HashMap<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                        || key.equals("collapse_key") || key.equals("message_type")) {
                    continue;
                }
                Object value = bundle.get(key);
                if (value instanceof String) map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getMessageType() {
        return bundle.getString("message_type");
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public long getSentTime() {
        return number("google.sent_time");
    }

    public int getTtl() {
        return (int) number("google.ttl");
    }

    public int getPriority() {
        String p = bundle.getString("google.delivered_priority");
        if (p == null) p = bundle.getString("google.priority");
        return priority(p);
    }

    public int getOriginalPriority() {
        String p = bundle.getString("google.original_priority");
        if (p == null) p = bundle.getString("google.priority");
        return priority(p);
    }

    private long number(String key) {
        Object v = bundle.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) {
            try {
                return Long.parseLong((String) v);
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }
        return 0;
    }

    private static int priority(String p) {
        if ("high".equals(p)) return PRIORITY_HIGH;
        if ("normal".equals(p)) return PRIORITY_NORMAL;
        return PRIORITY_UNKNOWN;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    public static final class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            // A null or empty recipient is accepted here, while the public Builder throws
            // IllegalArgumentException for it.
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder clearData() {
            data.clear();
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder setTtl(int ttl) {
            bundle.putString("google.ttl", String.valueOf(ttl));
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            bundle.putString("collapse_key", collapseKey);
            return this;
        }

        public Builder setMessageType(String messageType) {
            bundle.putString("message_type", messageType);
            return this;
        }

        public RemoteMessage build() {
            Bundle b = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
            if (!b.containsKey("google.sent_time")) b.putLong("google.sent_time", System.currentTimeMillis());
            return new RemoteMessage(b);
        }
    }
}
