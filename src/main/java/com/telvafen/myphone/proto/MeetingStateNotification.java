/*
 * Defines a protobuf lite message for one meeting state update, with action_, id_, state_ and
 * isQuickMeeting_ fields. A static block builds and registers one shared default instance. The
 * protobuf runtime then gets everything else through dynamicMethod, and the schema, new instances,
 * builders and a lazily created parser all refer to that default.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class MeetingStateNotification extends GeneratedMessageLite implements MeetingStateNotificationOrBuilder {
    private static final MeetingStateNotification DEFAULT_INSTANCE;
    /**
     * Stays null until the first parser request, and is volatile so other threads see the finished
     * parser once it is stored.
     */
    private static volatile Parser PARSER = null;
    private int action_;
    private int bitField0_;
    private int id_;
    private boolean isQuickMeeting_;
    private int state_;

    public static final class Builder extends GeneratedMessageLite.Builder implements MeetingStateNotificationOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        MeetingStateNotification meetingStateNotification = new MeetingStateNotification();
        DEFAULT_INSTANCE = meetingStateNotification;
        // Registration happens at class load so the runtime can look up the default instance by
        // class before any parsing.
        GeneratedMessageLite.registerDefaultInstance(MeetingStateNotification.class, meetingStateNotification);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // StringFormatter.switchIndex turns the request into a branch index, and any index not
        // listed reaches the throw.
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names appear in schema order, and the verifier placed after action_ limits
                // that field to numbers ActionType accepts.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "state_", "isQuickMeeting_"});
            case 3:
                return new MeetingStateNotification();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (MeetingStateNotification.class) {
                        // PARSER is read again under the lock so that a parser stored by another
                        // thread in the meantime is reused, not replaced.
                        apiClient = PARSER;
                        if (apiClient == null) {
                            apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = apiClient;
                        }
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
