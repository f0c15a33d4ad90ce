package com.telvafen.myphone.proto;

import C5.EnumLite;
import C5.EnumLiteMap;
import C5.EnumVerifier;

public enum WebRTCEndpointSDPState implements EnumLite {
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
    private static final EnumLiteMap internalValueMap = new EnumLiteMap() {
    };
    private final int value;

    WebRTCEndpointSDPState(int value) {
        this.value = value;
    }

    public static final class WebRTCEndpointSDPStateVerifier implements EnumVerifier {
        public static final EnumVerifier instance = new WebRTCEndpointSDPStateVerifier();

        @Override
        public final boolean isInRange(int number) {
            WebRTCEndpointSDPState state;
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
}
