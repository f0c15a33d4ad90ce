package com.telvafen.myphone.proto;

import protobuf.ProtoEnum;
import protobuf.EnumValueMap;
import protobuf.ChatListPresenter;

public enum FPStatusOverrideAction implements ProtoEnum {
    FPOverride_ResetOverrideProfile(1),
    FPOverride_SetAsOverrideProfile(2),
    FPOverride_SetCurrentLeaveOverride(3);
    
    private static final EnumValueMap internalValueMap = new EnumValueMap() {};
    private final int value;

    public static final class FPStatusOverrideActionVerifier implements ChatListPresenter {
        public static final ChatListPresenter INSTANCE = new FPStatusOverrideActionVerifier();

        // Valid when the number maps to one of the declared constants.
        @Override
        public final boolean isValid(int number) {
            return (number != 1
                    ? number != 2 ? number != 3 ? null : FPStatusOverrideAction.FPOverride_SetCurrentLeaveOverride
                    : FPStatusOverrideAction.FPOverride_SetAsOverrideProfile
                    : FPStatusOverrideAction.FPOverride_ResetOverrideProfile) != null;
        }
    }

    private FPStatusOverrideAction(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
