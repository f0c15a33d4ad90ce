/*
 * Enumerates where a contact came from, with numbers 0 to 3, plus the lookup, value map and
 * verifier the protobuf-lite runtime uses to turn numbers into constants and reject the rest.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ContactAddedByEnum implements Internal.EnumLite {
    AB_Tcx(0),
    AB_Crm(1),
    AB_Office365(2),
    AB_Google(3);
    
    /**
     * Delegates to forNumber, so the map and the verifier agree on which numbers exist.
     */
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ContactAddedByEnum findValueByNumber(int number) {
            return ContactAddedByEnum.forNumber(number);
        }
    };
    private final int value;

    public static final class ContactAddedByEnumVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new ContactAddedByEnumVerifier();

        @Override
        public final boolean isInRange(int i) {
            return ContactAddedByEnum.forNumber(i) != null;
        }
    }

    /**
     * Returns null for any number outside 0 to 3, e.g. 4; Contact.getAddedBy turns that null into
     * AB_Tcx.
     */
    public static ContactAddedByEnum forNumber(int i) {
        if (i == 0) {
            return AB_Tcx;
        }
        if (i == 1) {
            return AB_Crm;
        }
        if (i == 2) {
            return AB_Office365;
        }
        if (i != 3) {
            return null;
        }
        return AB_Google;
    }

    private ContactAddedByEnum(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    /** The values under the names the contact sync reads them by. */
    public static final ContactAddedByEnum Pbx = AB_Tcx;
    /**
     * Each alias is the same object as its AB_ constant, so == holds between either name.
     */
    public static final ContactAddedByEnum Crm = AB_Crm;
    public static final ContactAddedByEnum M365 = AB_Office365;
    public static final ContactAddedByEnum Google = AB_Google;
}
