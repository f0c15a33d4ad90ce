package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum ChatFileState implements v_2 {
    CF_Uploading(0),
    CF_Available(1),
    CF_Deleted(2);
    
    private static final w internalValueMap;
    private final int value;

    public static final class ChatFileStateVerifier implements x_2 {

        public static final x_2 INSTANCE;

        static {
            INSTANCE = new ChatFileStateVerifier();
        }

        @Override
        public final boolean a(int i) {
            return ChatFileState.forNumber(i) != null;
        }
    }

    static {
        internalValueMap = new w() {
        };
    }

    private ChatFileState(int i) {
        this.value = i;
    }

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
}
