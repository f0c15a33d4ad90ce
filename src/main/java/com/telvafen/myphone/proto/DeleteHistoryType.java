package com.telvafen.myphone.proto;

import protobuf.ProtoEnum;
import protobuf.EnumValueMap;
import protobuf.ChatListPresenter;

public enum DeleteHistoryType implements ProtoEnum {
    IdList(0),
    All(1),
    StartingFrom(2),
    ConnectionIdList(3);
    
    private static final EnumValueMap internalValueMap = new EnumValueMap() {};
    private final int value;

    public static final class DeleteHistoryTypeVerifier implements ChatListPresenter {
        public static final ChatListPresenter INSTANCE = new DeleteHistoryTypeVerifier();

        // Valid when the number maps to one of the declared constants.
        @Override
        public final boolean isValid(int number) {
            return (number != 0
                    ? number != 1
                    ? number != 2 ? number != 3 ? null : DeleteHistoryType.ConnectionIdList : DeleteHistoryType.StartingFrom
                    : DeleteHistoryType.All : DeleteHistoryType.IdList) != null;
        }
    }

    private DeleteHistoryType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
