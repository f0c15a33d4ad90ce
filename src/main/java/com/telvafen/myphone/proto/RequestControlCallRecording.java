/*
 * Defines a protobuf-lite message with four fields: localConnectionId_, isLocal_, recAction_ and
 * folder_. Each static setter writes its field and sets that field's own bit in bitField0_: 1, 2,
 * 4 and 8, in that order. recAction_ holds the number of a RecordingAction, and the runtime checks
 * parsed values with RecordingActionVerifier. Both newBuilder and dynamicMethod start from the
 * DEFAULT_INSTANCE registered in the static initializer.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestControlCallRecording extends GeneratedMessageLite implements RequestControlCallRecordingOrBuilder {
    private static final RequestControlCallRecording DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int localConnectionId_;
    private boolean isLocal_;
    private int recAction_;
    private String folder_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestControlCallRecordingOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    public static void setFolder(RequestControlCallRecording requestControlCallRecording, String str) {
        // These getClass calls throw NullPointerException on a null message or a null string
        // before any state changes. So a null folder never leaves bit 8 set without a value.
        requestControlCallRecording.getClass();
        str.getClass();
        // Only bit 8 changes. For example, if bitField0_ is 3 (connection id and isLocal set),
        // OR-ing in 8 gives 11.
        requestControlCallRecording.bitField0_ |= 8;
        requestControlCallRecording.folder_ = str;
    }

    public static void setIsLocal(RequestControlCallRecording requestControlCallRecording, boolean z8) {
        // The bit is set even when z8 is false, so an explicit false still counts as present.
        requestControlCallRecording.bitField0_ |= 2;
        requestControlCallRecording.isLocal_ = z8;
    }

    public static void setLocalConnectionId(RequestControlCallRecording requestControlCallRecording, int i) {
        // Sets bit 1 even when i is 0, so an explicit zero id still counts as set.
        requestControlCallRecording.bitField0_ |= 1;
        requestControlCallRecording.localConnectionId_ = i;
    }

    public static void setRecAction(RequestControlCallRecording requestControlCallRecording, RecordingAction recordingAction) {
        requestControlCallRecording.getClass();
        // getNumber runs before bitField0_ is touched. A null recordingAction therefore throws and
        // leaves bit 4 unset.
        requestControlCallRecording.recAction_ = recordingAction.getNumber();
        requestControlCallRecording.bitField0_ |= 4;
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The verifier sits right after recAction_ because the runtime pairs it with that
                // enum field. Keep the two together if the fields are reordered.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "localConnectionId_", "isLocal_", "recAction_", RecordingAction.RecordingActionVerifier.instance, "folder_"});
            case 3:
                return new RequestControlCallRecording();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // This is the second check, made under the class lock. Only one parser is ever
                // stored, even if several threads find PARSER null at the same moment.
                synchronized (RequestControlCallRecording.class) {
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

    static {
        RequestControlCallRecording requestControlCallRecording = new RequestControlCallRecording();
        DEFAULT_INSTANCE = requestControlCallRecording;
        GeneratedMessageLite.registerDefaultInstance(RequestControlCallRecording.class, requestControlCallRecording);
    }

    public static Builder newBuilder() {
        // Starts a builder from DEFAULT_INSTANCE through the runtime's createBuilder and casts the
        // result to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
