/*
 * Enumerates chat file states with wire numbers 0 to 2, for use as a protobuf-lite enum. forNumber
 * is the one lookup, and the verifier singleton and the value map both call it.
 * ChatFile.getFileState returns CF_Uploading when forNumber gives null.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ChatFileState implements Internal.EnumLite {
    CF_Uploading(0),
    CF_Available(1),
    CF_Deleted(2);
    
    private static final Internal.EnumLiteMap internalValueMap;
    private final int value;

    public static final class ChatFileStateVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE;

        static {
            // Built once during class initialization and shared through INSTANCE.
            INSTANCE = new ChatFileStateVerifier();
        }

        @Override
        public final boolean isInRange(int i) {
            return ChatFileState.forNumber(i) != null;
        }
    }

    static {
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public ChatFileState findValueByNumber(int number) {
                return ChatFileState.forNumber(number);
            }
        };
    }

    private ChatFileState(int i) {
        this.value = i;
    }

    /**
     * Any number other than 0, 1 or 2 gives null; forNumber(1) returns CF_Available.
     */
    public static ChatFileState forNumber(int i) {
        if (i == 0) {
            return CF_Uploading;
        }
        if (i == 1) {
            return CF_Available;
        }
        if (i != 2) {
            return null;
        }
        return CF_Deleted;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
