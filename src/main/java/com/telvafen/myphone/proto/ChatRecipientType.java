/*
 * Maps each recipient kind to a wire number from 0 to 4. It offers lookup from a number back to a
 * constant and a verifier built on that lookup.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


/** The kind of party a chat recipient is; the chat screens map it to a participant role. */
public enum ChatRecipientType implements Internal.EnumLite {
    CRT_LocalExtension(0),
    CRT_Extension(1),
    CRT_LiveChat(2),
    CRT_External(3),
    CRT_System(4);

    private final int value;

    public static final class ChatRecipientTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new ChatRecipientTypeVerifier();

        @Override
        public final boolean isInRange(int i) {
            // Accepts exactly the numbers forNumber resolves, so 0 to 4 pass and 5 or -1 fail.
            return ChatRecipientType.forNumber(i) != null;
        }
    }

    private ChatRecipientType(int i) {
        this.value = i;
    }

    /**
     * Linear scan over values(). An unknown number gives null rather than an exception.
     */
    public static ChatRecipientType forNumber(int i) {
        for (ChatRecipientType type : values()) {
            if (type.value == i) {
                return type;
            }
        }
        return null;
    }

    public final int getNumber() {
        return this.value;
    }
}
