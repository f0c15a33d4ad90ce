/*
 * Models a protobuf-lite request holding two Timestamp bounds, several boolean flags, an offset
 * and a limit for paging, three ParticipantFilter fields and a transcription string, with presence
 * bits kept in bitField0_. Each static setter changes one field and ORs in its bit. newBuilder
 * starts a builder from the shared default instance. dynamicMethod gives the runtime field names,
 * instances, builders, and a parser that is built lazily.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestGetRecordings extends GeneratedMessageLite implements RequestGetRecordingsOrBuilder {
    private static volatile Parser PARSER;
    private static final RequestGetRecordings DEFAULT_INSTANCE = new RequestGetRecordings();
    private Timestamp after_;
    private Timestamp before_;
    /**
     * Bits set by this class: 0x10 for offset_, 0x20 for limit_, 0x100 for filter_, 0x200 for
     * personalOnly_ and 0x400 for transcription_. For example, calling setOffset and then setLimit
     * gives 0x10 | 0x20 = 0x30.
     */
    private int bitField0_;
    private ParticipantFilter filter_;
    private ParticipantFilter from_;
    private boolean internalCallsOnly_;
    private boolean isArchived_;
    private int limit_;
    private int offset_;
    private boolean personalOnly_;
    private ParticipantFilter to_;
    private String transcription_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(RequestGetRecordings.class, DEFAULT_INSTANCE);
    }

    /**
     * Stores the given reference as it is and then marks bit 0x100.
     */
    public static void setFilter(RequestGetRecordings recordings, ParticipantFilter filter) {
        recordings.filter_ = filter;
        recordings.bitField0_ |= 0x100;
    }

    /**
     * Any int is stored as given, including 0 or a negative number, and the bit records the field
     * as set either way.
     */
    public static void setLimit(RequestGetRecordings recordings, int limit) {
        recordings.bitField0_ |= 0x20;
        recordings.limit_ = limit;
    }

    public static void setOffset(RequestGetRecordings recordings, int offset) {
        recordings.bitField0_ |= 0x10;
        recordings.offset_ = offset;
    }

    /**
     * Setting false still sets bit 0x200, so an explicit false is distinguishable from an unset
     * flag.
     */
    public static void setPersonalOnly(RequestGetRecordings recordings, boolean personalOnly) {
        recordings.bitField0_ |= 0x200;
        recordings.personalOnly_ = personalOnly;
    }

    public static void setTranscription(RequestGetRecordings recordings, String transcription) {
        // A null argument throws NullPointerException here, before any field changes, so a failed
        // call leaves both the bit and the old value intact.
        transcription.getClass();
        recordings.bitField0_ |= 0x400;
        recordings.transcription_ = transcription;
    }

    /**
     * Every builder starts from the shared default instance.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal gives for i. Any value outside the
        // listed cases throws.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime binds these names to the private fields by reflection and uses them
                // in this order. Renaming or reordering an entry breaks parsing and serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "after_", "before_", "isArchived_", "internalCallsOnly_", "offset_",
                        "limit_", "from_", "", "filter_", "personalOnly_", "transcription_"});
            case 3:
                return new RequestGetRecordings();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the lock stops two threads from both creating a
                    // parser.
                    synchronized (RequestGetRecordings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetRecordingsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
