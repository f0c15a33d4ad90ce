/*
 * Holds one contact record as a protobuf-lite message: names, numbers, company, title, department,
 * ten string slots for extra numbers or data, enum-coded contact type, action, source and dnType,
 * and a few flags. Each field's presence is tracked by one bit in bitField0_, which the setters
 * raise and mergeFrom copies or clears. The setters are private and reached through static
 * wrappers, which the Builder calls after copyOnWrite; a second set of wrappers maps named phone
 * and mail fields onto number_ and the address slots. The protobuf runtime drives parsing and
 * building through dynamicMethod, which hands out the field table, new instances, builders, the
 * shared default and a lazily made parser. mergeFrom applies an incoming contact either as a full
 * replacement or as a partial patch, chosen by that contact's action.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * Serialization and parsing are done by the GeneratedMessageLite base, which reads the field
 * layout from dynamicMethod rather than from methods declared here.
 */
public final class Contact extends GeneratedMessageLite implements ContactOrBuilder {
    /**
     * Created on first request in dynamicMethod; volatile so that a parser published by one thread
     * is seen fully built by threads that read it without taking the lock.
     */
    private static volatile Parser PARSER;
    /**
     * Shared empty prototype: registered with the runtime below, returned by getDefaultInstance
     * and used to create builders and the parser, so changing it would change what every new
     * builder and parse starts from.
     */
    private static final Contact DEFAULT_INSTANCE = new Contact();
    /**
     * Raw number of the action; getAction maps a number with no ActionType constant to NoUpdates,
     * which mergeFrom treats as nothing to apply.
     */
    private int action_;
    /**
     * Raw number for ContactAddedByEnum; 0 is both the unset value and the number of AB_Tcx.
     */
    private int addedBy_;
    /**
     * Ten free slots for extra numbers or data; slot k has presence bit 128 << k, so slot 0 uses
     * 128 and slot 9 uses 65536. All strings start empty, never null, and the setters reject null.
     */
    private String addressNumberOrData0_ = "";
    private String addressNumberOrData1_ = "";
    private String addressNumberOrData2_ = "";
    private String addressNumberOrData3_ = "";
    private String addressNumberOrData4_ = "";
    private String addressNumberOrData5_ = "";
    private String addressNumberOrData6_ = "";
    private String addressNumberOrData7_ = "";
    private String addressNumberOrData8_ = "";
    private String addressNumberOrData9_ = "";
    private boolean availableForTransfer_;
    /**
     * Presence bits as used by the setters and mergeFrom: 1 id, 2 firstName, 4 lastName, 8 number,
     * 16 extensionNumber, 32 contactType, 64 company, 128 through 65536 the address slots, 131072
     * action, 262144 contactImage, 524288 isEditable, 1048576 crmContactData, 2097152 addedBy,
     * 4194304 dnType, 8388608 openLink, 16777216 availableForTransfer, 33554432 groupId, 67108864
     * vmailEnabled, 134217728 title, 268435456 department, 536870912 registered. That is thirty
     * bits, the highest being 1 << 29, so one int holds them all.
     */
    private int bitField0_;
    private String company_ = "";
    private String contactImage_ = "";
    /**
     * Raw number; getContactType maps unknown numbers to LocalUser, and hasContactType tells
     * whether a value was set at all.
     */
    private int contactType_;
    private String crmContactData_ = "";
    private int dnType_;
    private String extensionNumber_ = "";
    private String firstName_ = "";
    /**
     * Has no getter or setter in this class; mergeFrom copies it under bit 33554432.
     */
    private int groupId_;
    private int id_;
    /**
     * Also without an accessor here; mergeFrom copies it under bit 524288.
     */
    private boolean isEditable_;
    private String lastName_ = "";
    private String number_ = "";
    private String openLink_ = "";
    private boolean vmailEnabled_;
    private String title_ = "";
    private String department_ = "";
    /**
     * A false value alone cannot show whether the field was set; hasRegistered answers that from
     * bit 536870912.
     */
    private boolean registered_;
    // Set by the app (not sent): the bridge a group member's contact comes from, for dialing and chats.
    public String bridgePrefix;
    /**
     * Neither bridge field appears in the field table of dynamicMethod or in mergeFrom, so a merge
     * leaves both as they were.
     */
    public String bridgeNumber;

    static {
        // Lets the protobuf runtime look up this class's default instance; it runs once at class
        // initialization, after DEFAULT_INSTANCE is assigned above, because static initializers
        // run in text order.
        GeneratedMessageLite.registerDefaultInstance(Contact.class, DEFAULT_INSTANCE);
    }

    /**
     * Offers setters for id and action only; each first calls copyOnWrite and then the matching
     * static wrapper on the builder's current instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements ContactOrBuilder {
        /**
         * Receives the prototype to start from; dynamicMethod passes DEFAULT_INSTANCE.
         */
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }

        public final Builder setId(int value) {
            // Gives the builder its own copy before mutating, so a Contact already returned by
            // build() keeps its values.
            copyOnWrite();
            Contact.setId((Contact) instance, value);
            return this;
        }

        public final Builder setAction(ActionType value) {
            copyOnWrite();
            Contact.setAction((Contact) instance, value);
            return this;
        }

        @Override
        public Contact build() {
            // Only narrows the type of the base class's build result to Contact.
            return (Contact) super.build();
        }
    }

    public static Contact getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // createBuilder goes through dynamicMethod, whose builder case starts from
        // DEFAULT_INSTANCE.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public int getId() {
        return this.id_;
    }

    private final void setId(int i) {
        // Raising bit 1 is what lets the partial path of mergeFrom copy the id; a Contact whose id
        // was never set keeps bit 1 clear even though id_ reads 0.
        this.bitField0_ |= 1;
        this.id_ = i;
    }

    public String getFirstName() {
        return this.firstName_;
    }

    public String getLastName() {
        return this.lastName_;
    }

    public String getNumber() {
        return this.number_;
    }

    public String getExtensionNumber() {
        return this.extensionNumber_;
    }

    private final void setFirstName(String str) {
        // getClass() throws NullPointerException on null before any state changes, so a null never
        // reaches the field or raises its bit.
        str.getClass();
        this.bitField0_ |= 2;
        this.firstName_ = str;
    }

    private final void setLastName(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.lastName_ = str;
    }

    private final void setNumber(String str) {
        str.getClass();
        // Bit 8 is shared with setMobile, which writes the same number_ field.
        this.bitField0_ |= 8;
        this.number_ = str;
    }

    public ContactType getContactType() {
        // A number with no ContactType constant yields null, which falls back to LocalUser, so
        // callers never receive null.
        ContactType forValue = ContactType.forNumber(this.contactType_);
        return forValue == null ? ContactType.LocalUser : forValue;
    }

    public boolean hasContactType() {
        // Bit 32 tells whether a type was set, apart from whatever value getContactType reports.
        return (this.bitField0_ & 32) != 0;
    }

    private final void setContactType(ContactType contactType) {
        // Stores getValue() rather than getNumber(); a null argument throws NullPointerException
        // here, before the bit is raised.
        this.contactType_ = contactType.getValue();
        this.bitField0_ |= 32;
    }

    public String getCompany() {
        return this.company_;
    }

    public String getAddressNumberOrData0() {
        return this.addressNumberOrData0_;
    }

    public String getAddressNumberOrData1() {
        return this.addressNumberOrData1_;
    }

    public String getAddressNumberOrData2() {
        return this.addressNumberOrData2_;
    }

    public String getAddressNumberOrData3() {
        return this.addressNumberOrData3_;
    }

    public String getAddressNumberOrData4() {
        return this.addressNumberOrData4_;
    }

    public String getAddressNumberOrData5() {
        return this.addressNumberOrData5_;
    }

    public String getAddressNumberOrData6() {
        return this.addressNumberOrData6_;
    }

    public String getAddressNumberOrData7() {
        return this.addressNumberOrData7_;
    }

    public String getAddressNumberOrData8() {
        return this.addressNumberOrData8_;
    }

    public String getAddressNumberOrData9() {
        return this.addressNumberOrData9_;
    }

    private final void setCompany(String str) {
        str.getClass();
        this.bitField0_ |= 64;
        this.company_ = str;
    }

    private final void setAddressNumberOrData0(String str) {
        str.getClass();
        // Slot 0 uses bit 128, and each following slot doubles it, up to 65536 for slot 9.
        this.bitField0_ |= 128;
        this.addressNumberOrData0_ = str;
    }

    private final void setAddressNumberOrData1(String str) {
        str.getClass();
        this.bitField0_ |= 256;
        this.addressNumberOrData1_ = str;
    }

    private final void setAddressNumberOrData2(String str) {
        str.getClass();
        this.bitField0_ |= 512;
        this.addressNumberOrData2_ = str;
    }

    private final void setAddressNumberOrData3(String str) {
        str.getClass();
        this.bitField0_ |= 1024;
        this.addressNumberOrData3_ = str;
    }

    private final void setAddressNumberOrData4(String str) {
        str.getClass();
        this.bitField0_ |= 2048;
        this.addressNumberOrData4_ = str;
    }

    private final void setAddressNumberOrData5(String str) {
        str.getClass();
        this.bitField0_ |= 4096;
        this.addressNumberOrData5_ = str;
    }

    private final void setAddressNumberOrData6(String str) {
        str.getClass();
        this.bitField0_ |= 8192;
        this.addressNumberOrData6_ = str;
    }

    private final void setAddressNumberOrData7(String str) {
        str.getClass();
        this.bitField0_ |= 16384;
        this.addressNumberOrData7_ = str;
    }

    private final void setAddressNumberOrData8(String str) {
        str.getClass();
        this.bitField0_ |= 32768;
        this.addressNumberOrData8_ = str;
    }

    private final void setAddressNumberOrData9(String str) {
        str.getClass();
        this.bitField0_ |= 65536;
        this.addressNumberOrData9_ = str;
    }

    public ActionType getAction() {
        // Falling back to NoUpdates means an unset or unknown action makes mergeFrom do nothing.
        ActionType forNumber = ActionType.forNumber(this.action_);
        return forNumber == null ? ActionType.NoUpdates : forNumber;
    }

    private final void setAction(ActionType actionType) {
        // Unlike the other enum setters, stores getNumber(); a null argument throws before the bit
        // is raised.
        this.action_ = actionType.getNumber();
        this.bitField0_ |= 131072;
    }

    public String getContactImage() {
        return this.contactImage_;
    }

    public String getCrmContactData() {
        return this.crmContactData_;
    }

    public ContactAddedByEnum getAddedBy() {
        // An unknown number reads as AB_Tcx, the same as an unset field, whose raw value 0 already
        // maps to AB_Tcx.
        ContactAddedByEnum forNumber = ContactAddedByEnum.forNumber(this.addedBy_);
        return forNumber == null ? ContactAddedByEnum.AB_Tcx : forNumber;
    }

    private final void setAddedBy(ContactAddedByEnum contactAddedByEnum) {
        this.addedBy_ = contactAddedByEnum.getValue();
        this.bitField0_ |= 2097152;
    }

    public DnType getDnType() {
        // Uses DnType.fromValue rather than forNumber; a number it does not know reads as None.
        DnType fromValue = DnType.fromValue(this.dnType_);
        return fromValue == null ? DnType.None : fromValue;
    }

    public boolean hasDnType() {
        // Within this class only mergeFrom raises this bit, copying it from the source contact;
        // there is no setter for dnType_.
        return (this.bitField0_ & 4194304) != 0;
    }

    public boolean getVmailEnabled() {
        return this.vmailEnabled_;
    }

    public String getTitle() {
        return this.title_;
    }

    private final void setTitle(String str) {
        str.getClass();
        // Title presence is bit 134217728, that is 1 << 27.
        this.bitField0_ |= 134217728;
        this.title_ = str;
    }

    public String getDepartment() {
        return this.department_;
    }

    private final void setDepartment(String str) {
        str.getClass();
        this.bitField0_ |= 268435456;
        this.department_ = str;
    }

    public boolean getRegistered() {
        return this.registered_;
    }

    public boolean hasRegistered() {
        // Bit 536870912 is 1 << 29, the highest presence bit in use.
        return (this.bitField0_ & 536870912) != 0;
    }

    private final void setRegistered(boolean z) {
        this.bitField0_ |= 536870912;
        this.registered_ = z;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.dispatchKind(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // RawMessageInfo reads this array by position: bitField0_, a second entry, then
                // the field names, with each enum field followed by its verifier (contactType_,
                // action_, addedBy_, dnType_). Adding, dropping or reordering an entry shifts
                // every later field, so changes must keep it in step with the message layout.
                Object[] objArr = {"bitField0_", "", "firstName_", "lastName_", "number_", "extensionNumber_", "contactType_", ContactType.ContactTypeVerifier.INSTANCE, "company_", "addressNumberOrData0_", "addressNumberOrData1_", "addressNumberOrData2_", "addressNumberOrData3_", "addressNumberOrData4_", "addressNumberOrData5_", "addressNumberOrData6_", "addressNumberOrData7_", "addressNumberOrData8_", "addressNumberOrData9_", "action_", ActionType.ActionTypeVerifier.instance, "contactImage_", "isEditable_", "crmContactData_", "addedBy_", ContactAddedByEnum.ContactAddedByEnumVerifier.INSTANCE, "dnType_", DnType.DnTypeVerifier.INSTANCE, "openLink_", "availableForTransfer_", "groupId_", "vmailEnabled_", "title_", "department_", "registered_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                // A new, empty Contact for the runtime to fill.
                return new Contact();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Reads the volatile field once, so when the parser already exists the fast path
                // costs a single volatile read and no locking.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser created;
                    synchronized (Contact.class) {
                        // Rechecks under the class lock so that two threads which both saw null
                        // still create only one parser.
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    // A full update replaces every field and its presence bit; a partial update copies only the fields present.
    public final void mergeFrom(Contact contact) {
        // getAction falls back to NoUpdates for an unknown number, so a source whose action is
        // neither FullUpdate nor Updated changes nothing.
        if (contact.getAction() == ActionType.FullUpdate) {
            this.id_ = contact.id_;
            // In this branch each value is copied even when the source bit is clear, so the target
            // takes the source's default (empty string, 0 or false); the bit then mirrors the
            // source, and -2 is ~1, clearing bit 1 only.
            if ((contact.bitField0_ & 1) != 0) {
                this.bitField0_ |= 1;
            } else {
                this.bitField0_ &= -2;
            }
            this.firstName_ = contact.firstName_;
            if ((contact.bitField0_ & 2) != 0) {
                this.bitField0_ |= 2;
            } else {
                // Each clearing mask is the complement of its bit, e.g. -3 is ~2 and -33 is ~32,
                // so the other presence bits survive.
                this.bitField0_ &= -3;
            }
            this.lastName_ = contact.lastName_;
            if ((contact.bitField0_ & 4) != 0) {
                this.bitField0_ |= 4;
            } else {
                this.bitField0_ &= -5;
            }
            this.number_ = contact.number_;
            if ((contact.bitField0_ & 8) != 0) {
                this.bitField0_ |= 8;
            } else {
                this.bitField0_ &= -9;
            }
            this.extensionNumber_ = contact.extensionNumber_;
            if ((contact.bitField0_ & 16) != 0) {
                this.bitField0_ |= 16;
            } else {
                this.bitField0_ &= -17;
            }
            this.contactType_ = contact.contactType_;
            // hasContactType reads the same bit 32 that the direct tests would.
            if (contact.hasContactType()) {
                this.bitField0_ |= 32;
            } else {
                this.bitField0_ &= -33;
            }
            this.company_ = contact.company_;
            if ((contact.bitField0_ & 64) != 0) {
                this.bitField0_ |= 64;
            } else {
                this.bitField0_ &= -65;
            }
            this.addressNumberOrData0_ = contact.addressNumberOrData0_;
            if ((contact.bitField0_ & 128) != 0) {
                this.bitField0_ |= 128;
            } else {
                this.bitField0_ &= -129;
            }
            this.addressNumberOrData1_ = contact.addressNumberOrData1_;
            if ((contact.bitField0_ & 256) != 0) {
                this.bitField0_ |= 256;
            } else {
                this.bitField0_ &= -257;
            }
            this.addressNumberOrData2_ = contact.addressNumberOrData2_;
            if ((contact.bitField0_ & 512) != 0) {
                this.bitField0_ |= 512;
            } else {
                this.bitField0_ &= -513;
            }
            this.addressNumberOrData3_ = contact.addressNumberOrData3_;
            if ((contact.bitField0_ & 1024) != 0) {
                this.bitField0_ |= 1024;
            } else {
                this.bitField0_ &= -1025;
            }
            this.addressNumberOrData4_ = contact.addressNumberOrData4_;
            if ((contact.bitField0_ & 2048) != 0) {
                this.bitField0_ |= 2048;
            } else {
                this.bitField0_ &= -2049;
            }
            this.addressNumberOrData5_ = contact.addressNumberOrData5_;
            if ((contact.bitField0_ & 4096) != 0) {
                this.bitField0_ |= 4096;
            } else {
                this.bitField0_ &= -4097;
            }
            this.addressNumberOrData6_ = contact.addressNumberOrData6_;
            if ((contact.bitField0_ & 8192) != 0) {
                this.bitField0_ |= 8192;
            } else {
                this.bitField0_ &= -8193;
            }
            this.addressNumberOrData7_ = contact.addressNumberOrData7_;
            if ((contact.bitField0_ & 16384) != 0) {
                this.bitField0_ |= 16384;
            } else {
                this.bitField0_ &= -16385;
            }
            this.addressNumberOrData8_ = contact.addressNumberOrData8_;
            if ((contact.bitField0_ & 32768) != 0) {
                this.bitField0_ |= 32768;
            } else {
                this.bitField0_ &= -32769;
            }
            this.addressNumberOrData9_ = contact.addressNumberOrData9_;
            if ((contact.bitField0_ & 65536) != 0) {
                this.bitField0_ |= 65536;
            } else {
                this.bitField0_ &= -65537;
            }
            // action_ comes across as well, so after a full update this contact's getAction
            // reports FullUpdate.
            this.action_ = contact.action_;
            if ((contact.bitField0_ & 131072) != 0) {
                this.bitField0_ |= 131072;
            } else {
                this.bitField0_ &= -131073;
            }
            this.contactImage_ = contact.contactImage_;
            if ((contact.bitField0_ & 262144) != 0) {
                this.bitField0_ |= 262144;
            } else {
                this.bitField0_ &= -262145;
            }
            this.isEditable_ = contact.isEditable_;
            if ((contact.bitField0_ & 524288) != 0) {
                this.bitField0_ |= 524288;
            } else {
                this.bitField0_ &= -524289;
            }
            this.crmContactData_ = contact.crmContactData_;
            if ((contact.bitField0_ & 1048576) != 0) {
                this.bitField0_ |= 1048576;
            } else {
                this.bitField0_ &= -1048577;
            }
            this.addedBy_ = contact.addedBy_;
            if ((contact.bitField0_ & 2097152) != 0) {
                this.bitField0_ |= 2097152;
            } else {
                this.bitField0_ &= -2097153;
            }
            this.dnType_ = contact.dnType_;
            if (contact.hasDnType()) {
                this.bitField0_ |= 4194304;
            } else {
                this.bitField0_ &= -4194305;
            }
            this.openLink_ = contact.openLink_;
            if ((contact.bitField0_ & 8388608) != 0) {
                this.bitField0_ |= 8388608;
            } else {
                this.bitField0_ &= -8388609;
            }
            this.availableForTransfer_ = contact.availableForTransfer_;
            if ((contact.bitField0_ & 16777216) != 0) {
                this.bitField0_ |= 16777216;
            } else {
                this.bitField0_ &= -16777217;
            }
            this.groupId_ = contact.groupId_;
            if ((contact.bitField0_ & 33554432) != 0) {
                this.bitField0_ |= 33554432;
            } else {
                this.bitField0_ &= -33554433;
            }
            this.vmailEnabled_ = contact.vmailEnabled_;
            if ((contact.bitField0_ & 67108864) != 0) {
                this.bitField0_ |= 67108864;
            } else {
                this.bitField0_ &= -67108865;
            }
            this.title_ = contact.title_;
            if ((contact.bitField0_ & 134217728) != 0) {
                this.bitField0_ |= 134217728;
            } else {
                this.bitField0_ &= -134217729;
            }
            this.department_ = contact.department_;
            if ((contact.bitField0_ & 268435456) != 0) {
                this.bitField0_ |= 268435456;
            } else {
                this.bitField0_ &= -268435457;
            }
            this.registered_ = contact.registered_;
            if ((contact.bitField0_ & 536870912) != 0) {
                this.bitField0_ |= 536870912;
            } else {
                this.bitField0_ &= -536870913;
            }
        } else if (contact.getAction() == ActionType.Updated) {
            // Partial path: a field is copied only when its source bit is set, and bits are only
            // raised here, never cleared. Example: a source with bits 2 and 131072 set changes
            // firstName_ and action_ and leaves every other field and bit as it was.
            if ((contact.bitField0_ & 1) != 0) {
                this.id_ = contact.id_;
                this.bitField0_ |= 1;
            }
            if ((contact.bitField0_ & 2) != 0) {
                this.firstName_ = contact.firstName_;
                this.bitField0_ |= 2;
            }
            if ((contact.bitField0_ & 4) != 0) {
                this.lastName_ = contact.lastName_;
                this.bitField0_ |= 4;
            }
            if ((contact.bitField0_ & 8) != 0) {
                this.number_ = contact.number_;
                this.bitField0_ |= 8;
            }
            if ((contact.bitField0_ & 16) != 0) {
                this.extensionNumber_ = contact.extensionNumber_;
                this.bitField0_ |= 16;
            }
            if (contact.hasContactType()) {
                this.contactType_ = contact.contactType_;
                this.bitField0_ |= 32;
            }
            if ((contact.bitField0_ & 64) != 0) {
                this.company_ = contact.company_;
                this.bitField0_ |= 64;
            }
            if ((contact.bitField0_ & 128) != 0) {
                this.addressNumberOrData0_ = contact.addressNumberOrData0_;
                this.bitField0_ |= 128;
            }
            if ((contact.bitField0_ & 256) != 0) {
                this.addressNumberOrData1_ = contact.addressNumberOrData1_;
                this.bitField0_ |= 256;
            }
            if ((contact.bitField0_ & 512) != 0) {
                this.addressNumberOrData2_ = contact.addressNumberOrData2_;
                this.bitField0_ |= 512;
            }
            if ((contact.bitField0_ & 1024) != 0) {
                this.addressNumberOrData3_ = contact.addressNumberOrData3_;
                this.bitField0_ |= 1024;
            }
            if ((contact.bitField0_ & 2048) != 0) {
                this.addressNumberOrData4_ = contact.addressNumberOrData4_;
                this.bitField0_ |= 2048;
            }
            if ((contact.bitField0_ & 4096) != 0) {
                this.addressNumberOrData5_ = contact.addressNumberOrData5_;
                this.bitField0_ |= 4096;
            }
            if ((contact.bitField0_ & 8192) != 0) {
                this.addressNumberOrData6_ = contact.addressNumberOrData6_;
                this.bitField0_ |= 8192;
            }
            if ((contact.bitField0_ & 16384) != 0) {
                this.addressNumberOrData7_ = contact.addressNumberOrData7_;
                this.bitField0_ |= 16384;
            }
            if ((contact.bitField0_ & 32768) != 0) {
                this.addressNumberOrData8_ = contact.addressNumberOrData8_;
                this.bitField0_ |= 32768;
            }
            if ((contact.bitField0_ & 65536) != 0) {
                this.addressNumberOrData9_ = contact.addressNumberOrData9_;
                this.bitField0_ |= 65536;
            }
            if ((contact.bitField0_ & 131072) != 0) {
                // Copies the action only when bit 131072 is set, so a source whose action_ reads
                // Updated without that bit leaves this contact's action unchanged.
                this.action_ = contact.action_;
                this.bitField0_ |= 131072;
            }
            if ((contact.bitField0_ & 262144) != 0) {
                this.contactImage_ = contact.contactImage_;
                this.bitField0_ |= 262144;
            }
            if ((contact.bitField0_ & 524288) != 0) {
                this.isEditable_ = contact.isEditable_;
                this.bitField0_ |= 524288;
            }
            if ((contact.bitField0_ & 1048576) != 0) {
                this.crmContactData_ = contact.crmContactData_;
                this.bitField0_ |= 1048576;
            }
            if ((contact.bitField0_ & 2097152) != 0) {
                this.addedBy_ = contact.addedBy_;
                this.bitField0_ |= 2097152;
            }
            // hasDnType reads bit 4194304, the same bit that is raised on the next lines.
            if (contact.hasDnType()) {
                this.dnType_ = contact.dnType_;
                this.bitField0_ |= 4194304;
            }
            if ((contact.bitField0_ & 8388608) != 0) {
                this.openLink_ = contact.openLink_;
                this.bitField0_ |= 8388608;
            }
            if ((contact.bitField0_ & 16777216) != 0) {
                this.availableForTransfer_ = contact.availableForTransfer_;
                this.bitField0_ |= 16777216;
            }
            if ((contact.bitField0_ & 33554432) != 0) {
                this.groupId_ = contact.groupId_;
                this.bitField0_ |= 33554432;
            }
            if ((contact.bitField0_ & 67108864) != 0) {
                this.vmailEnabled_ = contact.vmailEnabled_;
                this.bitField0_ |= 67108864;
            }
            if ((contact.bitField0_ & 134217728) != 0) {
                this.title_ = contact.title_;
                this.bitField0_ |= 134217728;
            }
            if ((contact.bitField0_ & 268435456) != 0) {
                this.department_ = contact.department_;
                this.bitField0_ |= 268435456;
            }
            if ((contact.bitField0_ & 536870912) != 0) {
                this.registered_ = contact.registered_;
                this.bitField0_ |= 536870912;
            }
        }
    }

    /**
     * These wrappers are the only route from outside the class to the private setters; they act on
     * the given instance itself, without copyOnWrite, which the Builder calls first.
     */
    public static final void setId(Contact contact, int i) {
        contact.setId(i);
    }

    public static final void setFirstName(Contact contact, String str) {
        contact.setFirstName(str);
    }

    public static final void setLastName(Contact contact, String str) {
        contact.setLastName(str);
    }

    public static final void setNumber(Contact contact, String str) {
        contact.setNumber(str);
    }

    public static final void setContactType(Contact contact, ContactType contactType) {
        contact.setContactType(contactType);
    }

    public static final void setCompany(Contact contact, String str) {
        contact.setCompany(str);
    }

    public static final void setAddressNumberOrData0(Contact contact, String str) {
        contact.setAddressNumberOrData0(str);
    }

    public static final void setAddressNumberOrData1(Contact contact, String str) {
        contact.setAddressNumberOrData1(str);
    }

    public static final void setAddressNumberOrData2(Contact contact, String str) {
        contact.setAddressNumberOrData2(str);
    }

    public static final void setAddressNumberOrData3(Contact contact, String str) {
        contact.setAddressNumberOrData3(str);
    }

    public static final void setAddressNumberOrData4(Contact contact, String str) {
        contact.setAddressNumberOrData4(str);
    }

    public static final void setAddressNumberOrData5(Contact contact, String str) {
        contact.setAddressNumberOrData5(str);
    }

    public static final void setAddressNumberOrData6(Contact contact, String str) {
        contact.setAddressNumberOrData6(str);
    }

    public static final void setAddressNumberOrData7(Contact contact, String str) {
        contact.setAddressNumberOrData7(str);
    }

    public static final void setAddressNumberOrData8(Contact contact, String str) {
        contact.setAddressNumberOrData8(str);
    }

    public static final void setAddressNumberOrData9(Contact contact, String str) {
        contact.setAddressNumberOrData9(str);
    }

    public static final void setAction(Contact contact, ActionType actionType) {
        contact.setAction(actionType);
    }

    public static final void setAddedBy(Contact contact, ContactAddedByEnum contactAddedByEnum) {
        contact.setAddedBy(contactAddedByEnum);
    }

    public static final void setTitle(Contact contact, String str) {
        contact.setTitle(str);
    }

    public static final void setDepartment(Contact contact, String str) {
        contact.setDepartment(str);
    }

    public static final void setRegistered(Contact contact, boolean z) {
        contact.setRegistered(z);
    }

    // The numbers and addresses under the names of the contact form: the mobile is the contact's
    // number, the others stand in the address slots in the order that the contact card shows them.
    public static final void setMobile(Contact contact, String str) {
        // Writes number_ and raises bit 8, exactly as setNumber does.
        contact.setNumber(str);
    }

    public static final void setMobile2(Contact contact, String str) {
        // Slot 0, bit 128; slots 8 and 9 have no named wrapper here.
        contact.setAddressNumberOrData0(str);
    }

    public static final void setHome(Contact contact, String str) {
        contact.setAddressNumberOrData1(str);
    }

    public static final void setHome2(Contact contact, String str) {
        contact.setAddressNumberOrData2(str);
    }

    public static final void setBusiness(Contact contact, String str) {
        contact.setAddressNumberOrData3(str);
    }

    public static final void setBusiness2(Contact contact, String str) {
        contact.setAddressNumberOrData4(str);
    }

    public static final void setEmail(Contact contact, String str) {
        // Email goes to slot 5, bit 4096.
        contact.setAddressNumberOrData5(str);
    }

    public static final void setOther(Contact contact, String str) {
        contact.setAddressNumberOrData6(str);
    }

    public static final void setBusinessFax(Contact contact, String str) {
        // BusinessFax takes slot 7 after Other in slot 6, the reverse of their order in
        // ContactFields, where CF_BusinessFax is 4096 and CF_Other is 8192.
        contact.setAddressNumberOrData7(str);
    }
}
