package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestJoinCallParticipantsToConference extends t_2 implements RequestJoinCallParticipantsToConferenceOrBuilder {
    private static final RequestJoinCallParticipantsToConference DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int bitField0_;
    private boolean isLocal_;
    private int localConnectionId_;
    private String conferencePIN_ = "";
    private int participants_ = 1;

    public static final class Builder extends C5.r_2 implements RequestJoinCallParticipantsToConferenceOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }

    public static void setIsLocal(RequestJoinCallParticipantsToConference instance) {
        instance.bitField0_ |= 2;
        instance.isLocal_ = true;
    }

    public static void setLocalConnectionId(RequestJoinCallParticipantsToConference instance, int value) {
        instance.bitField0_ |= 1;
        instance.localConnectionId_ = value;
    }

    public static void setParticipants(RequestJoinCallParticipantsToConference instance, OptConnectParticipant value) {
        instance.getClass();
        instance.participants_ = value.getValue();
        instance.bitField0_ |= 8;
    }

    static {
        RequestJoinCallParticipantsToConference requestJoinCallParticipantsToConference = new RequestJoinCallParticipantsToConference();
        DEFAULT_INSTANCE = requestJoinCallParticipantsToConference;
        t_2.m(RequestJoinCallParticipantsToConference.class, requestJoinCallParticipantsToConference);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

    @Override // C5.t_2
    public final Object d(int methodToInvoke) {
        switch (r_2.k(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "conferencePIN_", "participants_", OptConnectParticipant.OptConnectParticipantVerifier.INSTANCE});
            case 3:
                return new RequestJoinCallParticipantsToConference();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (RequestJoinCallParticipantsToConference.class) {
                        parser = PARSER;
                        if (parser == null) {
                            U_2 newParser = new s_2();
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
