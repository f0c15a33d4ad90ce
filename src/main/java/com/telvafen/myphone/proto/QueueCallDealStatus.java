/*
 * Lists the three deal states of a queued call with wire numbers 0, 1 and 2. forNumber maps a
 * number back to its constant and returns null for anything else. Both the value map and the
 * verifier call it, so the verifier accepts exactly 0 to 2.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum QueueCallDealStatus implements Internal.EnumLite {
    NotDealt(0),
    Dealing(1),
    Dealt(2);

    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public QueueCallDealStatus findValueByNumber(int number) {
            return QueueCallDealStatus.forNumber(number);
        }
    };
    private final int value;

    QueueCallDealStatus(int value) {
        this.value = value;
    }

    /**
     * For example 1 gives Dealing and 3 gives null.
     */
    public static QueueCallDealStatus forNumber(int i) {
        if (i == 0) {
            return NotDealt;
        }
        if (i == 1) {
            return Dealing;
        }
        if (i != 2) {
            return null;
        }
        return Dealt;
    }

    public final int getNumber() {
        return this.value;
    }

    public static final class QueueCallDealStatusVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier instance = new QueueCallDealStatusVerifier();
        @Override
        public final boolean isInRange(int i) {
            return QueueCallDealStatus.forNumber(i) != null;
        }
    }
}
