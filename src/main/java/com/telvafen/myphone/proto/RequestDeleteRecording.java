/*
 * Defines a protobuf-lite request message with an int id_ and boolean delete_ and archive_ flags,
 * where bitField0_ records which fields were set. Static helpers write straight into a message
 * instance, setting the matching presence bit before the value. newBuilder starts from the shared
 * default registered in the static block. dynamicMethod supplies the runtime with the default,
 * fresh instances, builders, the schema and a parser created once on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDeleteRecording extends GeneratedMessageLite implements RequestDeleteRecordingOrBuilder {
    private static final RequestDeleteRecording DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private boolean archive_;
    private int bitField0_;
    private boolean delete_;
    private int id_;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteRecordingOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteRecording requestDeleteRecording = new RequestDeleteRecording();
        DEFAULT_INSTANCE = requestDeleteRecording;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteRecording.class, requestDeleteRecording);
    }

    // Always marks the recording for deletion.
    public static void enableDelete(RequestDeleteRecording requestDeleteRecording) {
        // Bit value 2 is the delete flag's presence bit; together with setId's bit 1, calling both
        // on a fresh message leaves bitField0_ at 0 | 2 | 1 = 3.
        requestDeleteRecording.bitField0_ |= 2;
        requestDeleteRecording.delete_ = true;
    }

    public static void setId(RequestDeleteRecording requestDeleteRecording, int i) {
        // Sets bit value 1 before storing the id, so a call with 0 is still recorded in bitField0_
        // even though id_ keeps its default 0.
        requestDeleteRecording.bitField0_ |= 1;
        requestDeleteRecording.id_ = i;
    }

    public static Builder newBuilder() {
        // createBuilder runs through dynamicMethod's builder branch, so the new Builder starts
        // from DEFAULT_INSTANCE's values.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "delete_", "archive_"});
            case 3:
                return new RequestDeleteRecording();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // Reads the volatile field once, then rechecks it under the class lock so
                // concurrent first calls publish a single DefaultInstanceBasedParser.
                synchronized (RequestDeleteRecording.class) {
                    apiClient = PARSER;
                    if (apiClient == null) {
                        apiClient = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = apiClient;
                    }
                }
                return apiClient;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
