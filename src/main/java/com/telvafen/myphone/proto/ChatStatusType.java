/*
 * Presence states with wire numbers 0 to 2, number lookup, and a verifier that accepts only those
 * numbers.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;

public enum ChatStatusType implements Internal.EnumLite {
    Offline(0),
    Online(1),
    DoNotDisturb(2);

    private final int value;

    public static final class ChatStatusTypeVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE = new ChatStatusTypeVerifier();
        /**
         * Alias of INSTANCE; both names refer to the same verifier object.
         */
        public static final Internal.EnumVerifier instance = INSTANCE;

        @Override
        public final boolean isInRange(int i) {
            return ChatStatusType.forNumber(i) != null;
        }
    }

    private ChatStatusType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, for example 3.
     */
    public static ChatStatusType forNumber(int i) {
        for (ChatStatusType v : values()) {
            if (v.value == i) {
                return v;
            }
        }
        return null;
    }
}
