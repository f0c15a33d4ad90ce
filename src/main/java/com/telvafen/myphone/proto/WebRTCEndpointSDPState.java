/*
 * Lists eleven signalling states, numbered 0 through 10 in declaration order, each carrying its
 * protobuf wire number. internalValueMap turns a number back into a constant by scanning values().
 * The nested verifier decides whether a number is known through a switch with one case per
 * constant. The two lookups are separate, so a new constant needs both its constructor number and
 * a matching switch case, or the verifier rejects its number.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum WebRTCEndpointSDPState implements Internal.EnumLite {
    WRTCTerminate(0),
    WRTCOffer(1),
    WRTCAnswer(2),
    WRTCConfirm(3),
    WRTCRequestForOffer(4),
    WRTCReject(5),
    WRTCProcessingOffer(6),
    WRTCPreparingOffer(7),
    WRTCAnswerProvided(8),
    WRTCConfirmed(9),
    WRTCInitial(10),
    ;
    /**
     * Each call copies the constant array through values() and scans it in order; numbers such as
     * 11 or -1 match nothing and give null.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public WebRTCEndpointSDPState findValueByNumber(int number) {
            for (WebRTCEndpointSDPState constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    /**
     * The wire number passed to the constructor, returned by getNumber.
     */
    private final int value;

    WebRTCEndpointSDPState(int value) {
        this.value = value;
    }

    public static final class WebRTCEndpointSDPStateVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new WebRTCEndpointSDPStateVerifier();

        @Override
        public final boolean isInRange(int number) {
            WebRTCEndpointSDPState state;
            // Example: 7 selects WRTCPreparingOffer, so the result is true; 11 hits default, state
            // stays null, and the result is false.
            switch (number) {
                case 0:
                    state = WRTCTerminate;
                    break;

                case 1:
                    state = WRTCOffer;
                    break;

                case 2:
                    state = WRTCAnswer;
                    break;

                case 3:
                    state = WRTCConfirm;
                    break;

                case 4:
                    state = WRTCRequestForOffer;
                    break;

                case 5:
                    state = WRTCReject;
                    break;

                case 6:
                    state = WRTCProcessingOffer;
                    break;

                case 7:
                    state = WRTCPreparingOffer;
                    break;

                case 8:
                    state = WRTCAnswerProvided;
                    break;

                case 9:
                    state = WRTCConfirmed;
                    break;

                case 10:
                    state = WRTCInitial;
                    break;

                default:
                    state = null;
                    break;
            }
            return state != null;
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
