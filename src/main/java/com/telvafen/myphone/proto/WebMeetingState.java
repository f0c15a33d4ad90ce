/*
 * Holds a lite protobuf message with many string, int and boolean fields, two nested messages (an
 * organizer and a WebMeetingParticipants list) and the wire numbers of five enums. The static
 * setters write straight into the instance they are given, and each one ORs its own presence bit
 * into bitField0_. Nothing shown here ever clears a bit. Getters read the fields directly, except
 * getParticipants, which substitutes the shared empty default when the nested list was never set.
 * dynamicMethod gives the protobuf runtime the field table, new instances, a builder, the default
 * instance and a lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

/**
 * <pre>
 * ==================================================================================================
 * The state of a web (video) meeting
 * ==================================================================================================
 * </pre>
 */
public final class WebMeetingState extends GeneratedMessageLite implements WebMeetingStateOrBuilder {
    /**
     * One bit per field, set by its setter; for example, setId followed by setName leaves 0x2 |
     * 0x10 = 0x12.
     */
    private int bitField0_;
    private int action_;
    private String startAtUTC_;
    private int duration_;
    private int id_;
    private String name_;
    private String description_;
    private WebMeetingParticipant organizer_;
    private boolean hideParticipants_;
    private boolean forceModerator_;
    private boolean canChangeMedia_;
    private boolean needOrganizer_;
    private String preferredMCU_;
    /**
     * Null until setParticipants runs; read it through getParticipants, which never returns null.
     */
    private WebMeetingParticipants participants_;
    private int userRole_;
    private int type_;
    private String pin_;
    private String numberToCall_;
    private boolean disableUserInteractions_;
    private int bitrateData_;
    private int bitrateVideo_;
    private String videoFormat_;
    private String participantsProperties_;
    private boolean isPrivateRoom_;
    private String emailBody_;
    /**
     * This field and calendarType_ store enum wire numbers, not the constants themselves.
     */
    private int meetingProfile_;
    private int calendarType_;
    private String joinLink_;
    private static final WebMeetingState DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;

    /**
     * Every String field starts as the empty string, so a fresh instance never returns null from
     * getPin, getEmailBody or getJoinLink. Int and boolean fields keep 0 and false, and the two
     * nested messages start as null.
     */
    public WebMeetingState() {
        startAtUTC_ = "";
        name_ = "";
        description_ = "";
        preferredMCU_ = "";
        pin_ = "";
        numberToCall_ = "";
        videoFormat_ = "";
        participantsProperties_ = "";
        emailBody_ = "";
        joinLink_ = "";
    }

    public final int getId() {
        return id_;
    }

    public final WebMeetingParticipants getParticipants() {
        // Example: on a fresh instance participants_ is null, so the shared default comes back,
        // and its item list is empty.
        return participants_ == null ? WebMeetingParticipants.getDefaultInstance() : participants_;
    }

    public final String getPin() {
        return pin_;
    }

    public final String getEmailBody() {
        return emailBody_;
    }

    public final String getJoinLink() {
        return joinLink_;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The case is chosen by the int from StringFormatter.caseOf, and any other result reaches
        // the UnsupportedOperationException below.
        switch (StringFormatter.caseOf(methodToInvoke)) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                // Entries pair with the fields in order. Each verifier (ActionType,
                // WebMeetingRole, MeetingType, WebMeetingProfile, CalendarServiceType) sits right
                // after the enum field it checks, so moving a field or a verifier breaks the
                // pairing.
                Object[] objects = {
                        "bitField0_",
                        "action_",
                        ActionType.ActionTypeVerifier.instance,
                        "",
                        "startAtUTC_",
                        "duration_",
                        "name_",
                        "description_",
                        "organizer_",
                        "hideParticipants_",
                        "forceModerator_",
                        "canChangeMedia_",
                        "needOrganizer_",
                        "preferredMCU_",
                        "participants_",
                        "userRole_",
                        WebMeetingRole.WebMeetingRoleVerifier.instance,
                        "type_",
                        MeetingType.MeetingTypeVerifier.instance,
                        "pin_",
                        "numberToCall_",
                        "disableUserInteractions_",
                        "bitrateData_",
                        "bitrateVideo_",
                        "videoFormat_",
                        "participantsProperties_",
                        "isPrivateRoom_",
                        "emailBody_",
                        "meetingProfile_",
                        WebMeetingProfile.WebMeetingProfileVerifier.instance,
                        "calendarType_",
                        CalendarServiceType.CalendarServiceTypeVerifier.INSTANCE,
                        "joinLink_",
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);

            case 3:
                return new WebMeetingState();

            case 4:
                return new Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // PARSER is volatile, so reading it into a local and checking it again under the
                // class lock stores exactly one parser, even under concurrent calls.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WebMeetingState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;

        }
        throw new UnsupportedOperationException();
    }

    public static WebMeetingState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The cast fails with ClassCastException unless createBuilder yields this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * A null value throws at getNumber before either field changes; otherwise bit 0x1 records the
     * action.
     */
    public static void setAction(WebMeetingState builder, ActionType value) {
        builder.action_ = value.getNumber();
        builder.bitField0_ |= 0x1;
    }

    /**
     * No null check runs here, so a null value is stored and bit 0x4 is still set.
     */
    public static void setStartAtUTC(WebMeetingState builder, String value) {
        builder.bitField0_ |= 0x4;
        builder.startAtUTC_ = value;
    }

    public static void setDuration(WebMeetingState builder, int value) {
        builder.bitField0_ |= 0x8;
        builder.duration_ = value;
    }

    public static void setId(WebMeetingState builder, int value) {
        builder.bitField0_ |= 0x2;
        builder.id_ = value;
    }

    public static void setName(WebMeetingState builder, String value) {
        // getClass() throws NullPointerException on null before anything is written, so a rejected
        // value leaves both the bit and the old name untouched.
        value.getClass();
        builder.bitField0_ |= 0x10;
        builder.name_ = value;
    }

    public static void setDescription(WebMeetingState builder, String value) {
        // Same null guard as setName, with bit 0x20.
        value.getClass();
        builder.bitField0_ |= 0x20;
        builder.description_ = value;
    }

    /**
     * Sets bit 0x80 while storing false, so afterwards the field reads as present with the value
     * false; clearForceModerator does the same with bit 0x100.
     */
    public static void clearHideParticipants(WebMeetingState builder) {
        builder.bitField0_ |= 0x80;
        builder.hideParticipants_ = false;
    }

    public static void clearForceModerator(WebMeetingState builder) {
        builder.bitField0_ |= 0x100;
        builder.forceModerator_ = false;
    }

    /**
     * Takes no value: it always stores true and sets bit 0x200, and setNeedOrganizer does the same
     * with bit 0x400.
     */
    public static void setCanChangeMedia(WebMeetingState builder) {
        builder.bitField0_ |= 0x200;
        builder.canChangeMedia_ = true;
    }

    public static void setNeedOrganizer(WebMeetingState builder) {
        builder.bitField0_ |= 0x400;
        builder.needOrganizer_ = true;
    }

    /**
     * A null value is stored and bit 0x1000 is still set; getParticipants then returns the default
     * instance.
     */
    public static void setParticipants(WebMeetingState builder, WebMeetingParticipants value) {
        builder.participants_ = value;
        builder.bitField0_ |= 0x1000;
    }

    public static void setDisableUserInteractions(WebMeetingState builder, boolean value) {
        builder.bitField0_ |= 0x20000;
        builder.disableUserInteractions_ = value;
    }

    /**
     * Marks the field present with bit 0x200000 while storing the empty string.
     */
    public static void clearParticipantsProperties(WebMeetingState builder) {
        builder.bitField0_ |= 0x200000;
        builder.participantsProperties_ = "";
    }

    /**
     * Webmeeting's value is 0, so meetingProfile_ becomes 0, but bit 0x1000000 still records that
     * the field was set.
     */
    public static void setMeetingProfileWebmeeting(WebMeetingState builder) {
        WebMeetingProfile value = WebMeetingProfile.Webmeeting;
        builder.meetingProfile_ = value.getValue();
        builder.bitField0_ |= 0x1000000;
    }

    /**
     * As in setAction, a null value throws at getNumber before anything is written; the presence
     * bit here is 0x2000000.
     */
    public static void setCalendarType(WebMeetingState builder, CalendarServiceType value) {
        builder.calendarType_ = value.getNumber();
        builder.bitField0_ |= 0x2000000;
    }

    static {
        // DEFAULT_INSTANCE is assigned only here, and registering it lets GeneratedMessageLite
        // find it by class.
        DEFAULT_INSTANCE = new WebMeetingState();
        GeneratedMessageLite.registerDefaultInstance(WebMeetingState.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements WebMeetingStateOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
