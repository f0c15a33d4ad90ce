/*
 * Maps wire numbers 0 to 3 to delete-history kinds for protobuf lite. The value map and the
 * verifier both resolve a number to a constant and return null or false for any other number, so
 * parsing can tell declared numbers from unknown ones. getValue and getNumber both return the same
 * stored number.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum DeleteHistoryType implements Internal.EnumLite {
    IdList(0),
    All(1),
    StartingFrom(2),
    ConnectionIdList(3);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public DeleteHistoryType findValueByNumber(int number) {
            // Scans every constant; values() returns a fresh array on each call, so each lookup
            // allocates and then walks at most four entries.
            for (DeleteHistoryType constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class DeleteHistoryTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new DeleteHistoryTypeVerifier();

        // Valid when the number maps to one of the declared constants.
        @Override
        public final boolean isInRange(int number) {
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

    @Override
    public final int getNumber() {
        return this.value;
    }
}
