/*
 * Chat event that carries a list of messages. Equality and the hash both come from the list, so
 * two events are equal when their lists hold equal elements in the same order.
 */
package app.chat2;

import java.util.ArrayList;

public final class NewMessages
        implements ChatEvent {
    public final ArrayList messages;

    public NewMessages(ArrayList paramArrayList) {
        messages = paramArrayList;
    }

    /**
     * Identity gives true at once. Otherwise the other object must be a NewMessages whose list
     * equals this one.
     */
    public final boolean equals(Object paramObject) {
        if (this != paramObject) {
            if ((paramObject instanceof NewMessages)) {
                NewMessages other = (NewMessages) paramObject;
                if (messages.equals(other.messages)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return messages.hashCode();
    }

    public final String toString() {
        return "NewMessages(messages=" + messages + ")";
    }
}
