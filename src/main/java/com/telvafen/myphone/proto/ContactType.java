/*
 * Enumerates six contact types numbered 0 through 5 in declaration order. forNumber maps each
 * number back to its constant, and both the value map and the verifier rely on it.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ContactType implements Internal.EnumLite {
    LocalUser(0),
    CompanyPhonebook(1),
    PersonalPhonebook(2),
    BridgeExtension(3),
    ExternalContact(4),
    GroupPhonebook(5);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ContactType findValueByNumber(int number) {
            return ContactType.forNumber(number);
        }
    };
    private final int value;

    public static final class ContactTypeVerifier implements Internal.EnumVerifier {
        /**
         * The verifier holds no state, so a single shared instance does for every check made
         * through it.
         */
        public static final Internal.EnumVerifier INSTANCE = new ContactTypeVerifier();

        @Override // Internal.EnumVerifier
        public final boolean isInRange(int i) {
            return ContactType.forNumber(i) != null;
        }
    }

    public final int getValue() {
        return this.value;
    }

    private ContactType(int i) {
        this.value = i;
    }

    /**
     * Numbering is contiguous: 0 gives LocalUser, 5 gives GroupPhonebook, and negatives or
     * anything above 5 give null.
     */
    public static ContactType forNumber(int i) {
        if (i == 0) {
            return LocalUser;
        }
        if (i == 1) {
            return CompanyPhonebook;
        }
        if (i == 2) {
            return PersonalPhonebook;
        }
        if (i == 3) {
            return BridgeExtension;
        }
        if (i == 4) {
            return ExternalContact;
        }
        // Values below 0 or from 6 up have missed every earlier test and return null here.
        if (i != 5) {
            return null;
        }
        return GroupPhonebook;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
