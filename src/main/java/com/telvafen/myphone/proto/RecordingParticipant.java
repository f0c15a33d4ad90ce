/*
 * Describes one recording participant as a lite protobuf message: a DN with its name and type, a
 * caller id, a didNumber and an optional caller contact. The getters for the enum and message
 * fields never return null and substitute defaults instead. getDN, getDNName and getType only
 * forward to the camel-case getters. The runtime builds, parses and lays out the message through
 * dynamicMethod, whose layout lists a DnType verifier beside the enum field.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RecordingParticipant extends GeneratedMessageLite implements RecordingParticipantOrBuilder {
    private static final RecordingParticipant DEFAULT_INSTANCE = new RecordingParticipant();

    private String dN_ = "";

    private String callerId_ = "";

    private String dNName_ = "";
    /**
     * Raw wire number of the DN type; getDnType turns it into a DnType constant.
     */
    private int dNType_;

    private String didNumber_ = "";
    /**
     * Bit flags; the bit with value 32 marks callerContact_ as set, and hasCallerContact reads
     * only that bit.
     */
    private int bitField0_;
    private Contact callerContact_;
    private static volatile Parser PARSER;

    // register the shared default instance
    static {
        GeneratedMessageLite.registerDefaultInstance(RecordingParticipant.class, DEFAULT_INSTANCE);
    }

    public final String getDn() {
        return dN_;
    }

    public final DnType getDnType() {
        DnType type = DnType.fromValue(dNType_);
        // When fromValue returns null for a number that matches no constant, the getter returns
        // DnType.None, so callers always get a constant.
        return (type == null) ? DnType.None : type;
    }

    public final String getCallerId() {
        return callerId_;
    }

    public final String getDnName() {
        return dNName_;
    }

    public final boolean hasCallerContact() {
        // Reads only the flag bit, never the field, so it depends on bitField0_ being kept in step
        // with callerContact_.
        return (bitField0_ & 32) != 0;
    }

    public final Contact getCallerContact() {
        Contact callerContact = callerContact_;
        // An unset contact reads as Contact's default instance, so hasCallerContact is the only
        // way to tell an absent contact from an empty one.
        return (callerContact != null) ? callerContact : Contact.getDefaultInstance();
    }

    /**
     * These three aliases hold no logic of their own, so any change to the values belongs in
     * getDn, getDnName and getDnType.
     */
    public final String getDN() {
        return getDn();
    }

    public final String getDNName() {
        return getDnName();
    }

    public final DnType getType() {
        return getDnType();
    }

    /**
     * Same dispatch as the other messages: StringFormatter.k maps the runtime's code to a case,
     * and an unmatched case throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int methodId) {
        switch (StringFormatter.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Layout order is bitField0_, then dNType_ with DnType's verifier, then the string
                // fields and callerContact_.
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "dNType_",
                                DnType.DnTypeVerifier.INSTANCE,
                                "",
                                "callerId_",
                                "dNName_",
                                "didNumber_",
                                "callerContact_"
                        });
            case 3:
                return new RecordingParticipant();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                Parser parser = PARSER;
                // Re-read under the lock, so only the first thread to get here creates the parser.
                if (parser == null) {
                    synchronized (RecordingParticipant.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Wraps the given instance and relies on the inherited builder methods for every change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RecordingParticipantOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
