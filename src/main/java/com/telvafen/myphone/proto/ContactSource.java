/*
 * Lists twenty contact sources, each numbered by a distinct power of two from 1 to 524288, so a
 * set of sources fits in one int mask. forNumber is the one lookup, and both the value map and the
 * verifier delegate to it. A number is known only if it equals exactly one constant's value.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ContactSource implements Internal.EnumLite {
    CS_Extension(1),
    CS_Queue(2),
    CS_RingGroup(4),
    CS_IVR(8),
    CS_Fax(16),
    CS_Conference(32),
    CS_Parking(64),
    CS_ExternalLine(128),
    CS_SpecialMenu(256),
    CS_Service(512),
    CS_Bridges(1024),
    CS_Company_3CX(2048),
    CS_Personal_3CX(4096),
    CS_Company_CRM(8192),
    CS_Personal_CRM(16384),
    CS_Company_M365(32768),
    CS_Personal_M365(65536),
    CS_Company_GOOGLE(131072),
    CS_Personal_GOOGLE(262144),
    CS_Group_3CX(524288);
    
    /**
     * Resolves numbers through forNumber, so unknown or combined values give null rather than an
     * exception.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ContactSource findValueByNumber(int number) {
            return ContactSource.forNumber(number);
        }
    };
    private final int value;

    public static final class ContactSourceVerifier implements Internal.EnumVerifier {
        /**
         * The verifier holds no state, so one shared instance is enough.
         */
        public static final Internal.EnumVerifier INSTANCE = new ContactSourceVerifier();

        @Override // Internal.EnumVerifier
        public final boolean isInRange(int i) {
            return ContactSource.forNumber(i) != null;
        }
    }

    public final int getValue() {
        return this.value;
    }

    private ContactSource(int i) {
        this.value = i;
    }

    /**
     * Maps one exact flag value to its constant, else null. For example, 64 gives CS_Parking,
     * while 0 or 3 (1 | 2) give null, so a combined mask has to be split into single bits before
     * lookup.
     */
    public static ContactSource forNumber(int i) {
        if (i == 1) {
            return CS_Extension;
        }
        if (i == 2) {
            return CS_Queue;
        }
        if (i == 4) {
            return CS_RingGroup;
        }
        if (i == 8) {
            return CS_IVR;
        }
        if (i == 16) {
            return CS_Fax;
        }
        if (i == 32) {
            return CS_Conference;
        }
        if (i == 64) {
            return CS_Parking;
        }
        if (i == 128) {
            return CS_ExternalLine;
        }
        if (i == 256) {
            return CS_SpecialMenu;
        }
        if (i == 512) {
            return CS_Service;
        }
        if (i == 1024) {
            return CS_Bridges;
        }
        if (i == 2048) {
            return CS_Company_3CX;
        }
        if (i == 4096) {
            return CS_Personal_3CX;
        }
        if (i == 8192) {
            return CS_Company_CRM;
        }
        if (i == 16384) {
            return CS_Personal_CRM;
        }
        if (i == 32768) {
            return CS_Company_M365;
        }
        if (i == 65536) {
            return CS_Personal_M365;
        }
        if (i == 131072) {
            return CS_Company_GOOGLE;
        }
        if (i == 262144) {
            return CS_Personal_GOOGLE;
        }
        // The last value is tested inverted: anything not matched by now and not 524288 ends as
        // null.
        if (i != 524288) {
            return null;
        }
        return CS_Group_3CX;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
