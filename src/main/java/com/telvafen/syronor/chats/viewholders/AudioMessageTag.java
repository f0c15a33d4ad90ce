/*
 * Immutable audio tag pairing a conversation id with a message id, so two tags for the same
 * message compare and hash as equal.
 */
package com.telvafen.syronor.chats.viewholders;

import app.audio.Tag;

public final class AudioMessageTag implements Tag {
    public final int conversationId;
    public final int messageId;

    public AudioMessageTag(int conversationId, int msgId) {
        this.conversationId = conversationId;
        this.messageId = msgId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Subclasses would pass instanceof, but the class is final, so only another
        // AudioMessageTag gets past this check.
        if (!(o instanceof AudioMessageTag)) return false;
        AudioMessageTag other = (AudioMessageTag) o;
        if (conversationId != other.conversationId) return false;
        return messageId == other.messageId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so ids 2 and 5 hash to 31 * 2 + 5 = 67.
        int result = Integer.hashCode(conversationId);
        result = 31 * result + Integer.hashCode(messageId);
        return result;
    }

    @Override
    public String toString() {
        return "AudioMessageTag(convId=" + conversationId + ", msgId=" + messageId + ")";
    }
}
