/*
 * Enumerates chat delivery states with wire numbers 0 to 2, for use as a protobuf-lite enum.
 * forNumber is the single lookup: the verifier singleton and the value map both call it, so all
 * three agree on which numbers are valid.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ChatDeliveryStatus implements Internal.EnumLite {
    CDS_NotDelivered(0),
    CDS_Delivered(1),
    CDS_Failed(2);
    
    private static final Internal.EnumLiteMap internalValueMap;
    private final int value;

    public static final class ChatDeliveryStatusVerifier implements Internal.EnumVerifier {

        public static final Internal.EnumVerifier INSTANCE;

        static {
            // One verifier object is created in the static block and shared through INSTANCE.
            INSTANCE = new ChatDeliveryStatusVerifier();
        }

        @Override
        public final boolean isInRange(int i) {
            return ChatDeliveryStatus.forNumber(i) != null;
        }
    }

    static {
        internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public ChatDeliveryStatus findValueByNumber(int number) {
                return ChatDeliveryStatus.forNumber(number);
            }
        };
    }

    private ChatDeliveryStatus(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, so forNumber(2) gives CDS_Failed and
     * forNumber(-1) gives null.
     */
    public static ChatDeliveryStatus forNumber(int i) {
        if (i == 0) {
            return CDS_NotDelivered;
        }
        if (i == 1) {
            return CDS_Delivered;
        }
        if (i != 2) {
            return null;
        }
        return CDS_Failed;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
