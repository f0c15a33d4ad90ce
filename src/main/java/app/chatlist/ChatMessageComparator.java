/*
 * Orders chat messages by ascending numeric id using Integer.compare; an argument that is not a
 * ChatMessage fails with ClassCastException.
 */
package app.chatlist;

import com.telvafen.myphone.proto.ChatMessage;

import java.util.Comparator;

public final class ChatMessageComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((ChatMessage) obj).getId(), ((ChatMessage) obj2).getId());
    }
}
