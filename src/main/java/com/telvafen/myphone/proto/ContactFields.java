/*
 * Names the contact fields as single-bit flags from 1 to 8192, so several can be OR-ed into one
 * mask. The value map finds a constant by a linear scan of values(), and the verifier accepts only
 * a number equal to exactly one flag. Unlike ContactAddedByEnum, there is no static forNumber and
 * no shared verifier instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum ContactFields implements Internal.EnumLite {
    /**
     * These flag values differ from Contact's presence bits: CF_Company is 8 here, while company
     * presence in Contact is 64.
     */
    CF_ExtensionNumber(1),
    CF_FirstName(2),
    CF_LastName(4),
    CF_Company(8),
    CF_Title(16),
    CF_Department(32),
    CF_Email(64),
    CF_Mobile(128),
    CF_Mobile2(256),
    CF_Home(512),
    CF_Business(1024),
    CF_Business2(2048),
    CF_BusinessFax(4096),
    CF_Other(8192);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public ContactFields findValueByNumber(int number) {
            // Scans all fourteen constants; a combined mask such as 3 (extension number plus first
            // name) matches none and yields null.
            for (ContactFields constant : values()) {
                if (constant.getNumber() == number) {
                    return constant;
                }
            }
            return null;
        }
    };
    private final int value;

    public static final class ContactFieldsVerifier implements Internal.EnumVerifier {
        @Override
        public final boolean isInRange(int i) {
            // Accepts exactly one of the fourteen flag values; 0 or any combination, e.g. 6, falls
            // through to null and is reported out of range.
            ContactFields contactFields;
            if (i == 1) {
                contactFields = ContactFields.CF_ExtensionNumber;
            } else if (i == 2) {
                contactFields = ContactFields.CF_FirstName;
            } else if (i == 4) {
                contactFields = ContactFields.CF_LastName;
            } else if (i == 8) {
                contactFields = ContactFields.CF_Company;
            } else if (i == 16) {
                contactFields = ContactFields.CF_Title;
            } else if (i == 32) {
                contactFields = ContactFields.CF_Department;
            } else if (i == 64) {
                contactFields = ContactFields.CF_Email;
            } else if (i == 128) {
                contactFields = ContactFields.CF_Mobile;
            } else if (i == 256) {
                contactFields = ContactFields.CF_Mobile2;
            } else if (i == 512) {
                contactFields = ContactFields.CF_Home;
            } else if (i == 1024) {
                contactFields = ContactFields.CF_Business;
            } else if (i == 2048) {
                contactFields = ContactFields.CF_Business2;
            } else if (i == 4096) {
                contactFields = ContactFields.CF_BusinessFax;
            } else if (i != 8192) {
                contactFields = null;
            } else {
                contactFields = ContactFields.CF_Other;
            }
            return contactFields != null;
        }
    }

    private ContactFields(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
