// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): why stored events were dropped, with the number
// stored in the log_event_dropped table.
package Y3;

public enum DropReason {
    REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5), SERVER_ERROR(6);

    private final int number;

    DropReason(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
