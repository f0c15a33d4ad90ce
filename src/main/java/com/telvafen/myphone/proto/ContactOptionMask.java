/*
 * Defines four option flags numbered 1, 2, 4 and 8, distinct powers of two, so several can share
 * one int as bits. Lookup by number and the range check both accept only one of those four exact
 * values.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ContactOptionMask implements Internal.EnumLite {
    CO_3CX(1),
    CO_CRM(2),
    CO_M365(4),
    CO_GOOGLE(8);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ContactOptionMask findValueByNumber(int number) {
            // Scans the four constants one by one, so a combined value such as 3 (1 | 2) matches
            // none and yields null.
            for (ContactOptionMask constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class ContactOptionMaskVerifier implements Internal.EnumVerifier {

        @Override // Internal.EnumVerifier
        public final boolean isInRange(int i) {
            ContactOptionMask mask = i == 1 ? ContactOptionMask.CO_3CX
                    : i == 2 ? ContactOptionMask.CO_CRM
                    : i == 4 ? ContactOptionMask.CO_M365
                    : i == 8 ? ContactOptionMask.CO_GOOGLE
                    : null;
            return mask != null;
        }
    }

    private ContactOptionMask(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
