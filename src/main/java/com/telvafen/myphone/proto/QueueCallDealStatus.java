package com.telvafen.myphone.proto;

import protolite.ProtocolEnum;
import protolite.ValueMap;
import protolite.ValueVerifier;

public enum QueueCallDealStatus implements ProtocolEnum {
    NotDealt(0),
    Dealing(1),
    Dealt(2);

    private static final ValueMap internalValueMap = new ValueMap() {
    };
    private final int value;

    QueueCallDealStatus(int value) {
        this.value = value;
    }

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

    public static final class QueueCallDealStatusVerifier implements ValueVerifier {
        public static final ValueVerifier instance = new QueueCallDealStatusVerifier();
        @Override
        public final boolean isInRange(int i) {
            return QueueCallDealStatus.forNumber(i) != null;
        }
    }
}
