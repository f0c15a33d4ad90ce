package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum CallState implements v_2 {
    Unknown(0),
    Initiating(1),
    Routing(2),
    Talking(3),
    Transferring(4),
    Rerouting(5);
    
    private static final w internalValueMap;
    private final int value;

    public static final class CallStateVerifier implements x_2 {

        // Accepts exactly the numbers that map to a CallState constant.
        @Override
        public final boolean a(int i) {
            CallState state;
            switch (i) {
                case 0:
                    state = CallState.Unknown;
                    break;
                case 1:
                    state = CallState.Initiating;
                    break;
                case 2:
                    state = CallState.Routing;
                    break;
                case 3:
                    state = CallState.Talking;
                    break;
                case 4:
                    state = CallState.Transferring;
                    break;
                case 5:
                    state = CallState.Rerouting;
                    break;
                default:
                    state = null;
                    break;
            }
            return state != null;
        }
    }

    static {
        internalValueMap = new w() {
        };
    }

    private CallState(int i) {
        this.value = i;
    }
}
