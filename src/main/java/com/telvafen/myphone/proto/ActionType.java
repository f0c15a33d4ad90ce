/*
 * Protobuf lite enum mapping the numbers 0 through 4 to update kinds. forNumber does the lookup
 * and returns null for any other number. The value map and the verifier both delegate to
 * forNumber, so they agree on which numbers are valid.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ActionType implements Internal.EnumLite {
    NoUpdates(0),
    FullUpdate(1),
    Inserted(2),
    Updated(3),
    Deleted(4);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ActionType findValueByNumber(int number) {
            return ActionType.forNumber(number);
        }
    };
    private final int value;

    public static final class ActionTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new ActionTypeVerifier();

        @Override
        public final boolean isInRange(int i) {
            return ActionType.forNumber(i) != null;
        }
    }

    private ActionType(int i) {
        this.value = i;
    }

    public static ActionType forNumber(int i) {
        if (i == 0) {
            return NoUpdates;
        }
        if (i == 1) {
            return FullUpdate;
        }
        if (i == 2) {
            return Inserted;
        }
        if (i == 3) {
            return Updated;
        }
        // Reached only for numbers outside 0 to 3; 4 gives Deleted, while anything else, say 7 or
        // -1, gives null.
        if (i != 4) {
            return null;
        }
        return Deleted;
    }

    public final int getNumber() {
        return this.value;
    }
}
