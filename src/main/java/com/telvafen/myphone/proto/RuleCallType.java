/*
 * Lists three call-type constants numbered 1 to 3 for protobuf lite, with a verifier that checks
 * raw numbers and a map that turns a number back into its constant.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum RuleCallType implements Internal.EnumLite {
    RCT_AllCalls(1),
    RCT_InternalCallsOnly(2),
    RCT_ExternalCallsOnly(3);

    public static final class RuleCallTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new RuleCallTypeVerifier();

        @Override
        public boolean isInRange(int value) {
            RuleCallType result = null;
            // Only 1, 2 and 3 set result, so 0 or 4 leave it null and isInRange returns false.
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

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public RuleCallType findValueByNumber(int number) {
            // Scans values() in order and returns null when nothing matches; for example 3 yields
            // RCT_ExternalCallsOnly and 0 yields null.
            for (RuleCallType constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    RuleCallType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
