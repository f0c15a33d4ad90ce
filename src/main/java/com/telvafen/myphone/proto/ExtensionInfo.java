/*
 * Defines a protobuf lite message describing a directory entry. It holds numeric action and type
 * codes, an id, first and last names, number, mobile, email, other text, contact image and a
 * phone-book visibility flag. dynamicMethod supplies the runtime with the schema, new instances, a
 * builder, the default instance and a lazily built shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ExtensionInfo extends GeneratedMessageLite implements ExtensionInfoOrBuilder {
    private static final ExtensionInfo DEFAULT_INSTANCE = new ExtensionInfo();
    private static volatile Parser PARSER;
    /**
     * Holds a raw int rather than the enum; the schema pairs it with ActionType's verifier.
     */
    private int action_;
    private int bitField0_;
    /**
     * String fields start empty rather than null.
     */
    private String contactImage_ = "";
    private String emailAddress_ = "";
    private String firstName_ = "";
    private boolean hideInPhoneBook_;
    private int id_;
    private String lastName_ = "";
    private String mobileNumber_ = "";
    private String number_ = "";
    private String other_ = "";
    /**
     * Raw DnType number, checked through DnTypeVerifier, which calls DnType.fromValue, so values
     * such as 3 are rejected.
     */
    private int type_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ExtensionInfoOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ExtensionInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the ordinal of the requested generated-message operation.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each verifier sits right after its enum field, so parsed action_ and type_
                // numbers are checked against the declared constants.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "type_", DnType.DnTypeVerifier.INSTANCE, "number_", "firstName_", "lastName_", "mobileNumber_", "emailAddress_", "other_", "contactImage_", "hideInPhoneBook_"});
            case 3:
                return new ExtensionInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked lazy creation: only the first caller pays for the lock, and later
                // calls return the cached parser.
                if (parser == null) {
                    synchronized (ExtensionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }
}
