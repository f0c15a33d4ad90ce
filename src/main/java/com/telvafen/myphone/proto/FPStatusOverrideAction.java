/*
 * Maps wire numbers 1 to 3 to forwarding-profile override actions for protobuf lite. The value map
 * scans all constants, and the verifier tests the three numbers directly. Both reject 0 and every
 * other number, returning null or false. getValue and getNumber return the same stored number.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum FPStatusOverrideAction implements Internal.EnumLite {
    FPOverride_ResetOverrideProfile(1),
    FPOverride_SetAsOverrideProfile(2),
    FPOverride_SetCurrentLeaveOverride(3);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public FPStatusOverrideAction findValueByNumber(int number) {
            // No constant has number 0, so reading a zero here finds no match and returns null.
            for (FPStatusOverrideAction constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class FPStatusOverrideActionVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new FPStatusOverrideActionVerifier();

        // Valid when the number maps to one of the declared constants.
        @Override
        public final boolean isInRange(int number) {
            // Example: 2 fails the first test, matches the second and yields a non-null constant,
            // so the result is true.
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

    @Override
    public final int getNumber() {
        return this.value;
    }
}
