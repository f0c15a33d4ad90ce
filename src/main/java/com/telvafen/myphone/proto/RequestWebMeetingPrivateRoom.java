/*
 * Holds a protobuf lite request with meeting settings: seven strings (title, organizer and
 * participant properties, video format, participant name, organizer key, open link), integer
 * bitrates and row id, and four flags. The lite runtime drives it through dynamicMethod, which
 * hands out the shared default instance, fresh empty instances, builders seeded from that default,
 * the field table and a parser made on first use. Class initialization builds and registers the
 * default before any of those cases can run.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWebMeetingPrivateRoom extends GeneratedMessageLite implements RequestWebMeetingPrivateRoomOrBuilder {
    private static final RequestWebMeetingPrivateRoom DEFAULT_INSTANCE;
    /**
     * Stays null until the first parser request; volatile so a parser stored by one thread is seen
     * whole by others.
     */
    private static volatile Parser PARSER = null;
    /**
     * Bit set the lite runtime uses to track which fields are present; it is named first in the
     * field table.
     */
    private int bitField0_;
    private int bitrateData_;
    private int bitrateVideo_;
    private boolean canChangeMedia_;
    private boolean clickToCall_;
    private boolean forceModerator_;
    private boolean hideParticipants_;
    private int meetingRowId_;
    /**
     * Strings start empty rather than null, so reading a field that was never set gives an empty
     * string.
     */
    private String meetingTitle_ = "";
    private String organizerProperties_ = "";
    private String participantsProperties_ = "";
    private String videoFormat_ = "";
    private String participantName_ = "";
    private String organizerKey_ = "";
    private String openLink_ = "";

    static {
        RequestWebMeetingPrivateRoom requestWebMeetingPrivateRoom = new RequestWebMeetingPrivateRoom();
        DEFAULT_INSTANCE = requestWebMeetingPrivateRoom;
        // Registering lets the runtime find this default by class; DEFAULT_INSTANCE is assigned
        // first so dynamicMethod never sees it null.
        GeneratedMessageLite.registerDefaultInstance(RequestWebMeetingPrivateRoom.class, requestWebMeetingPrivateRoom);
    }

    // Returns message info, new instances, the builder or the parser, selected by operation index.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object newMessageInfo;
        // The switch runs on the case number that StringFormatter.ordinal returns for the
        // runtime's argument.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                // Hands back the constant byte 1 without checking any field, so the message always
                // counts as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each string must match a declared field name exactly, since the runtime binds
                // them to the Java fields by name; renaming a field without updating this array
                // breaks parsing.
                Object[] objArr = {"bitField0_", "meetingTitle_", "organizerProperties_", "participantsProperties_", "hideParticipants_", "forceModerator_", "canChangeMedia_", "bitrateData_", "bitrateVideo_", "videoFormat_", "participantName_", "clickToCall_", "organizerKey_", "openLink_", "meetingRowId_"};
                newMessageInfo = new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
                break;
            case 3:
                // A new empty instance separate from DEFAULT_INSTANCE, so parsing into it leaves
                // the shared default untouched.
                return new RequestWebMeetingPrivateRoom();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser suppliouParser = PARSER;
                if (suppliouParser == null) {
                    synchronized (RequestWebMeetingPrivateRoom.class) {
                        // Second read under the lock, so two threads racing past the first null
                        // check still create only one parser.
                        suppliouParser = PARSER;
                        if (suppliouParser == null) {
                            suppliouParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = suppliouParser;
                        }
                    }
                }
                return suppliouParser;
            default:
                throw new UnsupportedOperationException();
        }
        return newMessageInfo;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWebMeetingPrivateRoomOrBuilder {
        /**
         * Receives DEFAULT_INSTANCE from case 4 and passes it to the lite builder base class.
         */
        public Builder(GeneratedMessageLite destructorCallback) {
            super(destructorCallback);
        }
    }
}
