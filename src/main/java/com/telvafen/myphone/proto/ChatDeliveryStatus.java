package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum ChatDeliveryStatus implements v_2 {
    CDS_NotDelivered(0),
    CDS_Delivered(1),
    CDS_Failed(2);
    
    private static final w internalValueMap;
    private final int value;

    public static final class ChatDeliveryStatusVerifier implements x_2 {

        public static final x_2 INSTANCE;

        static {
            INSTANCE = new ChatDeliveryStatusVerifier();
        }

        @Override
        public final boolean a(int i) {
            return ChatDeliveryStatus.forNumber(i) != null;
        }
    }

    static {
        internalValueMap = new w() {
        };
    }

    private ChatDeliveryStatus(int i) {
        this.value = i;
    }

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
}
