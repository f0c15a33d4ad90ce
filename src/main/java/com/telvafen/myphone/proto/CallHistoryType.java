package com.telvafen.myphone.proto;

import protobuf.ChatListPresenter;
import protobuf.EnumLite;
import protobuf.EnumLiteMap;

public enum CallHistoryType implements EnumLite {
    AllCalls(0),
    Missed(1),
    Received(2),
    Outgoing(3);
    
    private static final EnumLiteMap internalValueMap;
    private final int value;

    static {
        internalValueMap = new EnumLiteMap() {
        };
    }

    CallHistoryType(int i) {
        this.value = i;
    }

    public final int getNumber() {
        return this.value;
    }

    public static CallHistoryType forNumber(int i) {
        if (i == 0) {
            return AllCalls;
        }
        if (i == 1) {
            return Missed;
        }
        if (i == 2) {
            return Received;
        }
        if (i != 3) {
            return null;
        }
        return Outgoing;
    }

    public static final class CallHistoryTypeVerifier implements ChatListPresenter {

        public static final ChatListPresenter INSTANCE = new CallHistoryTypeVerifier();

        @Override
        public final boolean isValidValue(int i) {
            return CallHistoryType.forNumber(i) != null;
        }
    }
}
