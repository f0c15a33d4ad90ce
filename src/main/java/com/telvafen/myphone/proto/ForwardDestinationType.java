/*
 * Lists the six forwarding destination kinds with their wire numbers 0 to 5 and maps numbers back
 * to constants. forNumber is the single lookup, and both the value map and the verifier delegate
 * to it. A number outside 0 to 5 therefore yields null from the map and false from the verifier.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ForwardDestinationType implements Internal.EnumLite {
    FD_Disconnect(0),
    FD_VoiceMail(1),
    FD_Internal(2),
    FD_External(3),
    FD_Rebound(4),
    FD_Deflect(5);

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ForwardDestinationType findValueByNumber(int number) {
            return ForwardDestinationType.forNumber(number);
        }
    };
    private final int value;

    private ForwardDestinationType(int value2) {
        this.value = value2;
    }

    public final int getNumber() {
        return this.value;
    }

    /**
     * Returns null rather than throwing for an unmatched number; ForwardDestination.getType
     * replaces that null with FD_Disconnect.
     */
    public static ForwardDestinationType forNumber(int value2) {
        switch (value2) {
            case 0:
                return FD_Disconnect;
            case 1:
                return FD_VoiceMail;
            case 2:
                return FD_Internal;
            case 3:
                return FD_External;
            case 4:
                return FD_Rebound;
            case 5:
                return FD_Deflect;
            default:
                return null;
        }
    }

    public static final class ForwardDestinationTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ForwardDestinationTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            // For example, isInRange(5) is true and isInRange(6) is false.
            return ForwardDestinationType.forNumber(number) != null;
        }
    }

}
