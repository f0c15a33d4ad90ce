/*
 * Wraps a repeated list of MeetingStateNotification messages as a protobuf lite message. The
 * static block creates the shared default instance first. dynamicMethod then gives the runtime
 * everything else from that default: the schema naming states_ and its element class, new empty
 * instances, builders and a parser created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class MeetingStateNotifications extends GeneratedMessageLite implements MeetingStateNotificationsOrBuilder {
    private static final MeetingStateNotifications DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    /**
     * Starts as the shared empty ProtobufArrayList, so a new or default message holds no states
     * and no null.
     */
    private Internal.ProtobufList states_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements MeetingStateNotificationsOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        MeetingStateNotifications meetingStateNotifications = new MeetingStateNotifications();
        DEFAULT_INSTANCE = meetingStateNotifications;
        GeneratedMessageLite.registerDefaultInstance(MeetingStateNotifications.class, meetingStateNotifications);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (StringFormatter.switchIndex(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The element class after states_ tells the runtime which message type each list
                // entry is parsed into.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"states_", MeetingStateNotification.class});
            case 3:
                return new MeetingStateNotifications();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked creation: the unlocked read skips the lock once a parser exists,
                // and the locked re-read stops two threads from each storing their own.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (MeetingStateNotifications.class) {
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
