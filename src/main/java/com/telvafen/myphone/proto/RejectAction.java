/*
 * Lists the reject actions, each carrying a wire number from 0 to 2, and looks up constants by
 * number. The value map scans values() and returns null when nothing matches, while the verifier
 * accepts exactly 0, 1 and 2.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum RejectAction implements Internal.EnumLite {
    RA_Terminate(0),
    RA_Busy(1),
    RA_NoAnswer(2);

    /**
     * A linear scan over the constants; a number that no constant carries, such as 5, gives null.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public RejectAction findValueByNumber(int number) {
            for (RejectAction constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    RejectAction(int value) {
        this.value = value;
    }

    public static final class RejectActionVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new RejectActionVerifier();

        @Override
        public final boolean isInRange(int number) {
            RejectAction action;
            // Repeats the constant list case by case, so a new constant also needs a case here, or
            // its number will be reported as out of range.
            switch (number) {
                case 0:
                    action = RejectAction.RA_Terminate;
                    break;
                case 1:
                    action = RejectAction.RA_Busy;
                    break;
                case 2:
                    action = RejectAction.RA_NoAnswer;
                    break;
                default:
                    action = null;
            }
            return action != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
