/*
 * Defines a protobuf-lite message that describes a scheduled conference: an id, start and end
 * times as strings, name and text fields, participant lists, a PIN, flags, a calendar type number
 * and a nested WebMeetingState. Static setters write one field into the instance passed in and set
 * that field's presence bit in bitField0_. Getters read fields back, substituting defaults for an
 * unknown calendar number or an unset nested state. The shared default built in the static block
 * seeds builders, and dynamicMethod serves the protobuf runtime, creating the parser once under a
 * class lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestUpsertScheduledConference extends GeneratedMessageLite implements RequestUpsertScheduledConferenceOrBuilder {
    private static final RequestUpsertScheduledConference DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits, one per field: id_ 1, startAtUTC_ 2, endAtUTC_ 4, name_ 8, description_ 16,
     * moderators_ 32, disableUserInteractions_ 64, conferencePIN_ 128, externalNumberOfConference_
     * 256, emails_ 512, deleteSchedule_ 2048, internalParticipants_ 4096, callToExternalNumbers_
     * 8192, calendarType_ 16384, webMeetingScheduleState_ 32768.
     */
    private int bitField0_;
    /**
     * Holds CalendarServiceType's number rather than the constant, so it can hold numbers that
     * have no matching constant.
     */
    private int calendarType_;
    private String callToExternalNumbers_ = "";
    private String conferencePIN_ = "";
    private boolean deleteSchedule_;
    private String description_ = "";
    private boolean disableUserInteractions_;
    private String emailBody_ = "";
    private String emails_ = "";
    private String endAtUTC_ = "";
    private String externalNumberOfConference_ = "";
    private int id_;
    private String internalParticipants_ = "";
    private String moderators_ = "";
    private String name_ = "";
    private String startAtUTC_ = "";
    /**
     * Null until set; getWebMeetingScheduleState substitutes the WebMeetingState default.
     */
    private WebMeetingState webMeetingScheduleState_;

    static {
        RequestUpsertScheduledConference requestUpsertScheduledConference = new RequestUpsertScheduledConference();
        DEFAULT_INSTANCE = requestUpsertScheduledConference;
        GeneratedMessageLite.registerDefaultInstance(RequestUpsertScheduledConference.class, requestUpsertScheduledConference);
    }

    public static void setName(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        // Both the message and str are null-checked with getClass() before bit 8 is set, so a null
        // name throws and leaves the message unchanged.
        requestUpsertScheduledConference.getClass();
        str.getClass();
        requestUpsertScheduledConference.bitField0_ |= 8;
        requestUpsertScheduledConference.name_ = str;
    }

    public static void setStartAtUTC(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        // Only the message is null-checked; str is stored as given. On a fresh message bitField0_
        // goes from 0 to 2, and a later setName makes it 10.
        requestUpsertScheduledConference.getClass();
        requestUpsertScheduledConference.bitField0_ |= 2;
        requestUpsertScheduledConference.startAtUTC_ = str;
    }

    public static RequestUpsertScheduledConference getDefaultInstance() {
        // Returns the shared instance itself; the static setters mutate what they are given, so
        // this object must not be passed to them.
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCalendarType(RequestUpsertScheduledConference requestUpsertScheduledConference, CalendarServiceType calendarServiceType) {
        requestUpsertScheduledConference.getClass();
        // getNumber runs before the bit is set, so a null type throws with bitField0_ untouched.
        requestUpsertScheduledConference.calendarType_ = calendarServiceType.getNumber();
        requestUpsertScheduledConference.bitField0_ |= 16384;
    }

    public static void setCallToExternalNumbers(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // Only the message is null-checked; bit 8192 is set whatever str is.
        requestUpsertScheduledConference.bitField0_ |= 8192;
        requestUpsertScheduledConference.callToExternalNumbers_ = str;
    }

    public static void setConferencePIN(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // A null PIN throws here, before bit 128 is set.
        str.getClass();
        requestUpsertScheduledConference.bitField0_ |= 128;
        requestUpsertScheduledConference.conferencePIN_ = str;
    }

    public static void setDeleteSchedule(RequestUpsertScheduledConference requestUpsertScheduledConference) {
        // Takes no value: it always stores true, and no setter in this class clears it.
        requestUpsertScheduledConference.bitField0_ |= 2048;
        requestUpsertScheduledConference.deleteSchedule_ = true;
    }

    public static void setDescription(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // A null description throws before bit 16 changes.
        str.getClass();
        requestUpsertScheduledConference.bitField0_ |= 16;
        requestUpsertScheduledConference.description_ = str;
    }

    public static void setDisableUserInteractions(RequestUpsertScheduledConference requestUpsertScheduledConference, boolean disableUserInteractions) {
        // Bit 64 is set even for false, so presence is recorded apart from the value.
        requestUpsertScheduledConference.bitField0_ |= 64;
        requestUpsertScheduledConference.disableUserInteractions_ = disableUserInteractions;
    }

    public static void setEmails(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // str is stored unchecked; bit 512 is set regardless.
        requestUpsertScheduledConference.bitField0_ |= 512;
        requestUpsertScheduledConference.emails_ = str;
    }

    public static void setEndAtUTC(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // Sets bit 4 and stores str without a null check.
        requestUpsertScheduledConference.bitField0_ |= 4;
        requestUpsertScheduledConference.endAtUTC_ = str;
    }

    public static void setExternalNumberOfConference(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // A null number throws before bit 256 is set.
        str.getClass();
        requestUpsertScheduledConference.bitField0_ |= 256;
        requestUpsertScheduledConference.externalNumberOfConference_ = str;
    }

    public static void setId(RequestUpsertScheduledConference requestUpsertScheduledConference, int i) {
        // Bit 1 is set even for 0, so the presence bits can tell an explicit zero id from an unset
        // one.
        requestUpsertScheduledConference.bitField0_ |= 1;
        requestUpsertScheduledConference.id_ = i;
    }

    public static void setInternalParticipants(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // Sets bit 4096; str is not null-checked.
        requestUpsertScheduledConference.bitField0_ |= 4096;
        requestUpsertScheduledConference.internalParticipants_ = str;
    }

    public static void setModerators(RequestUpsertScheduledConference requestUpsertScheduledConference, String str) {
        requestUpsertScheduledConference.getClass();
        // Sets bit 32; str is not null-checked.
        requestUpsertScheduledConference.bitField0_ |= 32;
        requestUpsertScheduledConference.moderators_ = str;
    }

    public final CalendarServiceType getCalendarServiceType() {
        // forNumber returns null for a number with no constant, so such a number reads as
        // NoService rather than null.
        CalendarServiceType forNumber = CalendarServiceType.forNumber(this.calendarType_);
        return forNumber == null ? CalendarServiceType.NoService : forNumber;
    }

    /**
     * Each string getter returns its field's initial value until the matching setter has run.
     */
    public final String getCallToExternalNumbers() {
        return this.callToExternalNumbers_;
    }

    public final String getConferencePIN() {
        return this.conferencePIN_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final boolean getDisableUserInteractions() {
        return this.disableUserInteractions_;
    }

    public final String getEmailBody() {
        return this.emailBody_;
    }

    public final String getEmails() {
        return this.emails_;
    }

    public final String getEndAtUTC() {
        return this.endAtUTC_;
    }

    public final String getExternalNumberOfConference() {
        return this.externalNumberOfConference_;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getInternalParticipants() {
        return this.internalParticipants_;
    }

    public final String getModerators() {
        return this.moderators_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getStartAtUTC() {
        return this.startAtUTC_;
    }

    public final WebMeetingState getWebMeetingScheduleState() {
        WebMeetingState webMeetingState = this.webMeetingScheduleState_;
        // Never returns null: an unset nested state reads as WebMeetingState's default instance.
        return webMeetingState == null ? WebMeetingState.getDefaultInstance() : webMeetingState;
    }

    public final boolean hasStartAtUTC() {
        // After setStartAtUTC, bitField0_ & 2 is 2, so this is true; on a message where only
        // setName ran, bitField0_ is 8 and this gives false.
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasWebMeetingScheduleState() {
        // Bit 32768 is the only way to tell an unset nested state from one equal to the default,
        // since the getter returns a default either way.
        return (this.bitField0_ & 32768) != 0;
    }

    /**
     * Runtime entry point; each operation code maps to one case below.
     */
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Codes are mapped by StringFormatter.k; any result outside 0 to 6 throws.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // After bitField0_, the field names run in the same order as their presence bits,
                // from startAtUTC_ at 2 to webMeetingScheduleState_ at 32768; the verifier follows
                // calendarType_ so the runtime checks its enum numbers.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "startAtUTC_", "endAtUTC_", "name_", "description_", "moderators_", "disableUserInteractions_", "conferencePIN_", "externalNumberOfConference_", "emails_", "emailBody_", "deleteSchedule_", "internalParticipants_", "callToExternalNumbers_", "calendarType_", CalendarServiceType.CalendarServiceTypeVerifier.INSTANCE, "webMeetingScheduleState_"});
            case 3:
                return new RequestUpsertScheduledConference();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The re-read inside the lock stops two threads from each installing a parser.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestUpsertScheduledConference.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpsertScheduledConferenceOrBuilder {
        public Builder(GeneratedMessageLite requestUpsertScheduledConference) {
            super(requestUpsertScheduledConference);
        }
    }
}
