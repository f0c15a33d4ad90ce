/*
 * Defines a lite protobuf request with five string fields, method, member, mute, hold and pin,
 * each with its own presence bit. Static setters take a target instance, set that field's bit and
 * store its value. newBuilder starts a builder from the shared default instance. dynamicMethod
 * serves the runtime a schema listing the bits and then the five fields in declaration order, plus
 * new instances, builders and a lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestChangeConference extends GeneratedMessageLite implements RequestChangeConferenceOrBuilder {
    private static final RequestChangeConference DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 1 method, 2 member, 4 mute, 8 hold, 16 pin; for example, setting method and
     * pin gives 17.
     */
    private int bitField0_;
    private String method_ = "";
    private String member_ = "";
    private String mute_ = "";
    private String hold_ = "";
    private String pin_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestChangeConferenceOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        RequestChangeConference requestChangeConference = new RequestChangeConference();
        DEFAULT_INSTANCE = requestChangeConference;
        GeneratedMessageLite.registerDefaultInstance(RequestChangeConference.class, requestChangeConference);
    }

    /**
     * Takes no value: it always stores the literal "0" in hold_ and sets bit 8, so this setter
     * cannot put any other text in hold_.
     */
    public static void setHold(RequestChangeConference conference) {
        conference.bitField0_ |= 8;
        conference.hold_ = "0";
    }

    public static void setMember(RequestChangeConference conference, String value) {
        // value.getClass() throws NullPointerException on a null value before the bit is set, so a
        // failed call leaves the message unchanged.
        value.getClass();
        conference.bitField0_ |= 2;
        conference.member_ = value;
    }

    public static void setMethod(RequestChangeConference conference, String value) {
        // Same null guard as setMember; on a null method, neither bit 1 nor method_ changes.
        value.getClass();
        conference.bitField0_ |= 1;
        conference.method_ = value;
    }

    public static void setMute(RequestChangeConference conference, String value) {
        // Null is rejected first, so bit 4 is set only together with a real value.
        value.getClass();
        conference.bitField0_ |= 4;
        conference.mute_ = value;
    }

    public static void setPin(RequestChangeConference conference, String value) {
        // Pin uses bit 16, the highest bit set by the setters in this class.
        value.getClass();
        conference.bitField0_ |= 16;
        conference.pin_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        // Case numbers refer to the value returned by StringFormatter.k, not to the raw index.
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The fields appear in the same order as the setter bits 1, 2, 4, 8 and 16.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "method_", "member_", "mute_", "hold_", "pin_"});
            case 3:
                return new RequestChangeConference();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestChangeConference.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any mapped index outside 0 through 6 throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }
}
