/*
 * Defines a protobuf-lite request with an int connection id, a local flag, a PIN string and a
 * participants field that stores an enum's int number. Three static setters write straight into a
 * given instance and raise the matching bit in bitField0_, and the Kt Dsl calls them on its
 * builder's instance after copyOnWrite. dynamicMethod gives the runtime a schema whose
 * participants entry carries an enum verifier, along with instances, builders and a lazily shared
 * parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestJoinCallParticipantsToConference extends GeneratedMessageLite implements RequestJoinCallParticipantsToConferenceOrBuilder {
    private static final RequestJoinCallParticipantsToConference DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits as set here are 1 for localConnectionId_, 2 for isLocal_ and 8 for
     * participants_. For example, calling setLocalConnectionId and then setParticipants leaves 1 |
     * 8 = 9.
     */
    private int bitField0_;
    private boolean isLocal_;
    private int localConnectionId_;
    private String conferencePIN_ = "";
    /**
     * Holds the enum's number rather than the enum object, and starts at 1 rather than 0 until
     * setParticipants writes it.
     */
    private int participants_ = 1;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestJoinCallParticipantsToConferenceOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    /**
     * Takes no value, so it can only turn the flag on, and nothing in this class sets isLocal_
     * back to false.
     */
    public static void setIsLocal(RequestJoinCallParticipantsToConference instance) {
        instance.bitField0_ |= 2;
        instance.isLocal_ = true;
    }

    public static void setLocalConnectionId(RequestJoinCallParticipantsToConference instance, int value) {
        instance.bitField0_ |= 1;
        instance.localConnectionId_ = value;
    }

    public static void setParticipants(RequestJoinCallParticipantsToConference instance, OptConnectParticipant value) {
        // A null instance throws NullPointerException here, and a null value throws at getNumber
        // on the next line. Either way, no field or bit changes.
        instance.getClass();
        instance.participants_ = value.getNumber();
        instance.bitField0_ |= 8;
    }

    static {
        RequestJoinCallParticipantsToConference requestJoinCallParticipantsToConference = new RequestJoinCallParticipantsToConference();
        DEFAULT_INSTANCE = requestJoinCallParticipantsToConference;
        GeneratedMessageLite.registerDefaultInstance(RequestJoinCallParticipantsToConference.class, requestJoinCallParticipantsToConference);
    }

    public static Builder newBuilder() {
        // The cast holds because dynamicMethod's builder case returns this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases key on StringFormatter.k's mapping, and unknown results throw
        // UnsupportedOperationException.
        switch (StringFormatter.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The verifier sits right after participants_, so the runtime can check that
                // field's parsed numbers against OptConnectParticipant.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "conferencePIN_", "participants_", OptConnectParticipant.OptConnectParticipantVerifier.INSTANCE});
            case 3:
                return new RequestJoinCallParticipantsToConference();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The re-read under the class lock keeps two racing first calls from each
                // publishing their own parser.
                if (parser == null) {
                    synchronized (RequestJoinCallParticipantsToConference.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            parser = newParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
