/*
 * Holds a request for a conference schedule, identified by an integer id and a pin code string, as
 * a protobuf lite message. setId and setPinCode write straight into a given instance and set
 * presence bits 1 and 2 in bitField0_. newBuilder starts from the shared default instance
 * registered in the static block. dynamicMethod answers the runtime with instances, builders, that
 * default instance and a parser created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetConferenceSchedule extends GeneratedMessageLite implements RequestGetConferenceScheduleOrBuilder {
    /**
     * Bit 1 marks id as set and bit 2 marks pinCode; setting both gives 3.
     */
    private int bitField0_;
    private int id_;
    private String pinCode_ = "";
    private static final RequestGetConferenceSchedule DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        RequestGetConferenceSchedule requestGetConferenceSchedule = new RequestGetConferenceSchedule();
        DEFAULT_INSTANCE = requestGetConferenceSchedule;
        GeneratedMessageLite.registerDefaultInstance(RequestGetConferenceSchedule.class, requestGetConferenceSchedule);
    }

    /**
     * Changes the instance in place with no copy, so it must not be called on the shared default
     * instance.
     */
    public static void setId(RequestGetConferenceSchedule requestGetConferenceSchedule, int id) {
        requestGetConferenceSchedule.bitField0_ |= 1;
        requestGetConferenceSchedule.id_ = id;
    }

    public static void setPinCode(RequestGetConferenceSchedule requestGetConferenceSchedule, String pinCode) {
        // getClass on a null argument throws NullPointerException before the bit or the field
        // changes, so a null pin code is rejected and the message is left untouched.
        requestGetConferenceSchedule.getClass();
        pinCode.getClass();
        requestGetConferenceSchedule.bitField0_ |= 2;
        requestGetConferenceSchedule.pinCode_ = pinCode;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the message runtime's requests, selected by the operation index.
    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.k(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "pinCode_"});
            case 3:
                return new RequestGetConferenceSchedule();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                Parser result = parser;
                // The check repeats inside the lock so that two threads racing past the first null
                // check still create only one parser.
                if (parser == null) {
                    synchronized (RequestGetConferenceSchedule.class) {
                        Parser current = PARSER;
                        result = current;
                        if (current == null) {
                            Parser newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            result = newParser;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetConferenceScheduleOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
