package com.telvafen.myphone.proto;

import C5.v_2;
import C5.w;
import C5.x_2;

public enum RuleCallType implements v_2 {
    RCT_AllCalls(1),
    RCT_InternalCallsOnly(2),
    RCT_ExternalCallsOnly(3);

    public static final class RuleCallTypeVerifier implements x_2 {
        public static final x_2 instance = new RuleCallTypeVerifier();

        @Override
        public boolean a(int value) {
            RuleCallType result = null;
            switch (value) {
                case 1:
                    result = RCT_AllCalls;
                    break;
                case 2:
                    result = RCT_InternalCallsOnly;
                    break;
                case 3:
                    result = RCT_ExternalCallsOnly;
                    break;
            }
            return result != null;
        }
    }

    private static final w internalValueMap = new w() {};
    private final int value;

    RuleCallType(int i) {
        this.value = i;
    }
}
