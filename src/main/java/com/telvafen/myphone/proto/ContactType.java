package com.telvafen.myphone.proto;

import protolite.ChatListPresenter;
import protolite.EnumValueMap;
import protolite.NumberedEnum;

public enum ContactType implements NumberedEnum {
    LocalUser(0),
    CompanyPhonebook(1),
    PersonalPhonebook(2),
    BridgeExtension(3),
    ExternalContact(4),
    GroupPhonebook(5);
    
    private static final EnumValueMap internalValueMap = new EnumValueMap() {
    };
    private final int value;

    public static final class ContactTypeVerifier implements ChatListPresenter {
        public static final ChatListPresenter INSTANCE = new ContactTypeVerifier();

        @Override // protolite.ChatListPresenter
        public final boolean isValid(int i) {
            return ContactType.forNumber(i) != null;
        }
    }

    public final int getValue() {
        return this.value;
    }

    private ContactType(int i) {
        this.value = i;
    }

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
        if (i != 5) {
            return null;
        }
        return GroupPhonebook;
    }
}
