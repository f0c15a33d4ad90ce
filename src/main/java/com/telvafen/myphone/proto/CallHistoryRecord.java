/*
 * Holds one call-history record as a protobuf lite message. It carries a DN owner string, an id,
 * the CallHistoryConnections holding its parties, a list of QualityReport messages and a flag
 * saying whether quality records exist. The static block registers the default instance, which
 * dynamicMethod uses for the builder, the schema and the lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class CallHistoryRecord extends GeneratedMessageLite implements CallHistoryRecordOrBuilder {
    private static final CallHistoryRecord DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    /**
     * May be null when unset; getConnections substitutes the empty default instance.
     */
    private CallHistoryConnections connections_;
    private boolean hasQualityRecords_;
    private int id_;
    private String dnOwner_ = "";
    /**
     * Starts as the library's shared empty list constant. getQuality returns this list itself, not
     * a copy.
     */
    private Internal.ProtobufList quality_ = ProtobufArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements CallHistoryRecordOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        CallHistoryRecord instance = new CallHistoryRecord();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(CallHistoryRecord.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The quality list name is paired with QualityReport.class, so each element
                // decodes as that message type.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "dnOwner_", "", "connections_", "quality_", QualityReport.class, "hasQualityRecords_"});
            case 3:
                return new CallHistoryRecord();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking keeps parser creation to a single instance across
                // threads.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CallHistoryRecord.class) {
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

    public final CallHistoryConnections getConnections() {
        CallHistoryConnections callHistoryConnections = this.connections_;
        // Example: a record decoded without connections returns the default instance, whose
        // parties list is empty, instead of null.
        return callHistoryConnections == null ? CallHistoryConnections.getDefaultInstance() : callHistoryConnections;
    }

    public final boolean getHasQualityRecords() {
        return this.hasQualityRecords_;
    }

    public final int getId() {
        return this.id_;
    }

    public final Internal.ProtobufList getQuality() {
        return this.quality_;
    }
}
