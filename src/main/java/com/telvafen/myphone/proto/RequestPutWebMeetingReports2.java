/*
 * Holds a protobuf lite message with many scalar fields: identifiers, organizer details, counts,
 * bandwidth figures and a recorded flag, plus two DateTime values. Strings default to empty and
 * numbers to zero, while meetingBegin_ and sentAt_ stay null until set. The static block registers
 * the single default instance. dynamicMethod gives the runtime its field table, new instances,
 * builders, and a parser built on demand.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestPutWebMeetingReports2 extends GeneratedMessageLite implements RequestPutWebMeetingReports2OrBuilder {
    private static final RequestPutWebMeetingReports2 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bandwidthDown_;
    private int bandwidthUp_;
    private int bitField0_;
    private int duration_;
    private int invites_;
    /**
     * Message-typed field; the field itself stays null until something assigns it.
     */
    private DateTime meetingBegin_;
    private int meetingRowId_;
    private int openLinks_;
    private int participants_;
    private boolean recorded_;
    private DateTime sentAt_;
    private String meetingId_ = "";
    private String sessionId_ = "";
    private String report_ = "";
    private String meetingTitle_ = "";
    private String organizerExtension_ = "";
    private String organizerName_ = "";
    private String organizerEmail_ = "";
    private String mcu_ = "";
    private String meetingObjects_ = "";
    /**
     * Declared last, but its place in the field table comes right after participants_, and that
     * table order is what the runtime uses.
     */
    private int maxParticipants_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPutWebMeetingReports2OrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestPutWebMeetingReports2 requestPutWebMeetingReports2 = new RequestPutWebMeetingReports2();
        DEFAULT_INSTANCE = requestPutWebMeetingReports2;
        GeneratedMessageLite.registerDefaultInstance(RequestPutWebMeetingReports2.class, requestPutWebMeetingReports2);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Each named entry binds to the field of that name, so renaming a field without
                // updating its entry here breaks parsing and serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "meetingId_", "sessionId_", "report_", "meetingTitle_", "organizerExtension_", "organizerName_", "organizerEmail_", "duration_", "bandwidthUp_", "bandwidthDown_", "participants_", "maxParticipants_", "invites_", "openLinks_", "recorded_", "", "meetingBegin_", "meetingRowId_", "meetingObjects_", "sentAt_"});
            case 3:
                return new RequestPutWebMeetingReports2();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The local copy avoids reading the volatile field twice on the fast path once the
                // parser exists.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestPutWebMeetingReports2.class) {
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
}
