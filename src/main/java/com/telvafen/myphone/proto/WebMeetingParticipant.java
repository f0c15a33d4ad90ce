/*
 * Protobuf-lite message describing one web meeting participant. Its static setters write a field
 * and set that field's presence bit in bitField0_. The string setters reject null before touching
 * the message, and setActionInserted stores the Inserted action's number. dynamicMethod supplies
 * the runtime with the layout, instances, a builder, the default instance and the parser, and
 * newBuilder starts a builder from the default instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class WebMeetingParticipant extends GeneratedMessageLite implements WebMeetingParticipantOrBuilder {
    private int action_;
    private int bitField0_;
    private boolean moderator_;
    private static final WebMeetingParticipant DEFAULT_INSTANCE = new WebMeetingParticipant();
    private static volatile Parser PARSER;
    private String key_ = "";
    private String name_ = "";
    private String email_ = "";
    private String extensionNumber_ = "";
    private String notificationStatus_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(WebMeetingParticipant.class, DEFAULT_INSTANCE);
    }

    /**
     * getClass throws NullPointerException for a null participant. The action is stored as its
     * number, with presence bit 1.
     */
    public static void setActionInserted(WebMeetingParticipant webMeetingParticipant) {
        webMeetingParticipant.getClass();
        webMeetingParticipant.action_ = ActionType.Inserted.getNumber();
        webMeetingParticipant.bitField0_ |= 1;
    }

    /**
     * str.getClass() runs before any write, so a null email throws with bitField0_ and email_
     * unchanged. Presence bit 8.
     */
    public static void setEmail(WebMeetingParticipant webMeetingParticipant, String str) {
        webMeetingParticipant.getClass();
        str.getClass();
        webMeetingParticipant.bitField0_ |= 8;
        webMeetingParticipant.email_ = str;
    }

    /**
     * Same pattern as setEmail, with presence bit 32.
     */
    public static void setExtensionNumber(WebMeetingParticipant webMeetingParticipant, String str) {
        webMeetingParticipant.getClass();
        str.getClass();
        webMeetingParticipant.bitField0_ |= 32;
        webMeetingParticipant.extensionNumber_ = str;
    }

    /**
     * A boolean needs no null check, and a null participant fails on the field access instead.
     * Presence bit 16.
     */
    public static void setModerator(WebMeetingParticipant webMeetingParticipant, boolean z) {
        webMeetingParticipant.bitField0_ |= 16;
        webMeetingParticipant.moderator_ = z;
    }

    /**
     * A null name throws before bit 4 is set.
     */
    public static void setName(WebMeetingParticipant webMeetingParticipant, String str) {
        webMeetingParticipant.getClass();
        str.getClass();
        webMeetingParticipant.bitField0_ |= 4;
        webMeetingParticipant.name_ = str;
    }

    /**
     * Builds from DEFAULT_INSTANCE through the library's createBuilder and casts the result to
     * this class's Builder.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.getMethodToInvoke(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The layout lists action_ followed by its enum verifier, then the string and
                // boolean fields in the order the runtime maps them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "key_", "name_", "email_", "moderator_", "extensionNumber_", "notificationStatus_"});
            case 3:
                return new WebMeetingParticipant();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebMeetingParticipant.class) {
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

    public final String getEmail() {
        return email_;
    }

    public final String getExtensionNumber() {
        return extensionNumber_;
    }

    /** The participant's number as a meeting lists it: the extension number. */
    public final String getParticipantNumber() {
        return extensionNumber_;
    }

    /** The participant's name as a meeting lists it. */
    public final String getDisplayName() {
        return name_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements WebMeetingParticipantOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
