// Stand-in for com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
// (Google's datatransport runtime, not served here): Reason is why logged events were dropped,
// with the number stored in the log_event_dropped table.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5), SERVER_ERROR(6);

        private final int number;

        Reason(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
