/*
 * Lists call-quality states as a protobuf lite enum, where each constant carries a wire number
 * from 0 to 10 that getNumber returns.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum Quality implements Internal.EnumLite {
    UnknownQuality(0),
    AllGood(1),
    NetworkToYou(2),
    NetworkFromYou(3),
    NetworkYouAndPbx(4),
    NetworkToParty(5),
    NetworkFromParty(6),
    NetworkPartyAndPbx(7),
    ToPBx(8),
    FromPbx(9),
    FromToPbx(10);

    /**
     * Lets the runtime map wire numbers to constants by delegating to forNumber.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public Quality findValueByNumber(int number) {
            return Quality.forNumber(number);
        }
    };
    private final int value;

    Quality(int i) {
        this.value = i;
    }

    /**
     * Maps the numbers 0 to 10 to the constant declared with that number and returns null for
     * anything else, such as 11 or -1.
     */
    public static Quality forNumber(int i) {
        switch (i) {
            case 0:
                return UnknownQuality;
            case 1:
                return AllGood;
            case 2:
                return NetworkToYou;
            case 3:
                return NetworkFromYou;
            case 4:
                return NetworkYouAndPbx;
            case 5:
                return NetworkToParty;
            case 6:
                return NetworkFromParty;
            case 7:
                return NetworkPartyAndPbx;
            case 8:
                return ToPBx;
            case 9:
                return FromPbx;
            case 10:
                return FromToPbx;
            default:
                return null;
        }
    }

    @Override // Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    public static final class QualityVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new QualityVerifier();

        @Override // Internal.EnumVerifier
        public final boolean isInRange(int i) {
            // A number is in range exactly when forNumber finds a constant, so 10 passes and 11
            // fails.
            return Quality.forNumber(i) != null;
        }
    }
}
