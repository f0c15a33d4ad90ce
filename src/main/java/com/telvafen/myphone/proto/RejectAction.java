package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum RejectAction implements v_2 {
    RA_Terminate(0),
    RA_Busy(1),
    RA_NoAnswer(2);

    private static final w internalValueMap = new w() {
    };
    private final int value;

    RejectAction(int value) {
        this.value = value;
    }

    public static final class RejectActionVerifier implements x_2 {
        public static final x_2 INSTANCE = new RejectActionVerifier();

        @Override
        public final boolean a(int number) {
            RejectAction action;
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
}
