/*
 * Immutable value pairing a recipient id with a timestamp; two events are equal only when both
 * fields match.
 */
package app.chat2;

public final class ChatTypingEvent {

    public final int recipientId;
    public final long timestamp;

    public ChatTypingEvent(int recipientId, long timestamp) {
        this.recipientId = recipientId;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatTypingEvent)) return false;
        ChatTypingEvent that = (ChatTypingEvent) other;
        return recipientId == that.recipientId
                && timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Example: recipient 2 at timestamp 10 hashes to 2*31+10 = 72, since Integer.hashCode and
        // Long.hashCode of these small non-negative values return the value itself.
        int result = Integer.hashCode(recipientId);
        result = 31 * result + Long.hashCode(timestamp);
        return result;
    }

    @Override
    public String toString() {
        return "ChatTypingEvent(recipientId=" + recipientId + ", timestamp=" + timestamp + ')';
    }
}
