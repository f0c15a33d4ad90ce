package com.telvafen.myphone.proto;

import protobuf.ChatListPresenter;
import protobuf.EnumLite;
import protobuf.EnumLiteMap;

public enum CallHistoryViaRole implements EnumLite {
    ForwardedBy(1),
    PickedUpFrom(2),
    TransferredBy(3),
    JoinedBy(4);
    
    private static final EnumLiteMap internalValueMap;
    private final int value;

    static {
        internalValueMap = new EnumLiteMap() {
        };
    }

    CallHistoryViaRole(int i) {
        this.value = i;
    }

    public static final class CallHistoryViaRoleVerifier implements ChatListPresenter {

        public static final ChatListPresenter INSTANCE = new CallHistoryViaRoleVerifier();

        @Override
        public final boolean isValidValue(int i) {
            return (i != 1
                    ? i != 2 ? i != 3 ? i != 4 ? null : CallHistoryViaRole.JoinedBy : CallHistoryViaRole.TransferredBy
                    : CallHistoryViaRole.PickedUpFrom : CallHistoryViaRole.ForwardedBy) != null;
        }
    }
}
