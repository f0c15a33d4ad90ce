/*
 * Holds one recording as a lite protobuf message with an id, start and end timestamps, a
 * participant list, a summary and three flags for deletion, archiving and transcription. Callers
 * read it through the getters, which return Timestamp's default instance in place of an unset
 * timestamp. The protobuf runtime reaches the message machinery through dynamicMethod, which
 * returns the field layout, fresh instances, a Builder, the shared default or a lazily created
 * parser. The static block registers DEFAULT_INSTANCE when the class is initialized, so the
 * runtime can find the default by class.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RecordingData extends GeneratedMessageLite implements RecordingDataOrBuilder {
    /**
     * Shared empty message, returned by dynamicMethod and used as the starting point for every
     * Builder and for the parser.
     */
    private static final RecordingData DEFAULT_INSTANCE = new RecordingData();

    private int id_;
    private Timestamp startTime_;
    private Timestamp endTime_;
    private boolean canDelete_;
    private boolean isArchived_;
    private boolean hasTranscription_;
    /**
     * Bit flags named first in the field layout handed to the runtime; no getter in this class
     * reads them.
     */
    private int bitField0_;
    /**
     * Starts as the shared empty protobuf list, so a new message never holds null here.
     */
    private Internal.ProtobufList participants_ = ProtobufArrayList.EMPTY_LIST;
    private String summary_ = "";
    /**
     * Created on first request in dynamicMethod; volatile so that a parser published by one thread
     * is seen whole by others.
     */
    private static volatile Parser PARSER;

    // register the shared default instance
    static {
        GeneratedMessageLite.registerDefaultInstance(RecordingData.class, DEFAULT_INSTANCE);
    }

    public final int getId() {
        return id_;
    }

    public final Timestamp getStartTime() {
        Timestamp startTime = startTime_;
        // An unset timestamp reads as Timestamp's default instance rather than null, so callers
        // need no null check; getEndTime follows the same rule.
        return (startTime != null) ? startTime : Timestamp.getDefaultInstance();
    }

    public final Timestamp getEndTime() {
        Timestamp endTime = endTime_;
        return (endTime != null) ? endTime : Timestamp.getDefaultInstance();
    }

    /**
     * Returns the field itself rather than a copy; getParticipantsList hands out the very same
     * list object.
     */
    public final Internal.ProtobufList getParticipants() {
        return participants_;
    }

    /** The participants under the protobuf list accessor's name (participantsList). */
    public final java.util.List getParticipantsList() {
        return participants_;
    }

    public final String getSummary() {
        return summary_;
    }

    public final boolean getCanDelete() {
        return canDelete_;
    }

    public final boolean getIsArchived() {
        return isArchived_;
    }

    public final boolean getHasTranscription() {
        return hasTranscription_;
    }

    /**
     * The runtime calls this with an operation code, which StringFormatter.k maps to a case
     * number; each case returns one piece of message machinery, and any other number throws
     * UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int methodId) {
        switch (StringFormatter.k(methodId)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array names the backing fields in layout order, with
                // RecordingParticipant.class right after participants_ as the element type of that
                // repeated field.
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "bitField0_",
                                "",
                                "startTime_",
                                "endTime_",
                                "participants_",
                                com.telvafen.myphone.proto.RecordingParticipant.class,
                                "summary_",
                                "isArchived_",
                                "canDelete_",
                                "hasTranscription_"
                        });
            case 3:
                return new RecordingData();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily create the shared parser
                Parser parser = PARSER;
                // The second check under the class lock means two racing threads build only one
                // parser, and later calls skip the lock through the volatile read.
                if (parser == null) {
                    synchronized (RecordingData.class) {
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

    /**
     * Starts from the given instance and adds no setters of its own, so every change goes through
     * the inherited GeneratedMessageLite.Builder methods.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RecordingDataOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }
}
