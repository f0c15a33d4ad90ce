/*
 * Defines a protobuf-lite message that reports an error with a message text, a numeric code, a
 * severity number and an attached data string, plus bitField0_ for presence. The static block
 * registers the shared default. dynamicMethod serves that default, new instances, builders, schema
 * info and one parser created under a class lock.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestWebMeetingError extends GeneratedMessageLite implements RequestWebMeetingErrorOrBuilder {
    private static final RequestWebMeetingError DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published under the class lock is seen complete by threads that
     * skip the lock.
     */
    private static volatile Parser PARSER;
    private String attachedData_ = "";
    private int bitField0_;
    private int errorCode_;
    private String errorMessage_ = "";
    /**
     * A plain int rather than an enum; no verifier follows it in the schema info, so any number is
     * accepted.
     */
    private int severity_;

    static {
        RequestWebMeetingError requestWebMeetingError = new RequestWebMeetingError();
        DEFAULT_INSTANCE = requestWebMeetingError;
        // Registration lets GeneratedMessageLite find this default by class.
        GeneratedMessageLite.registerDefaultInstance(RequestWebMeetingError.class, requestWebMeetingError);
    }

    /**
     * Runtime entry point; each operation code maps to one case.
     */
    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Dispatches on StringFormatter.k of i; any other result throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names follow bitField0_ in the order the runtime reads them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "errorMessage_", "errorCode_", "severity_", "attachedData_"});
            case 3:
                return new RequestWebMeetingError();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking keeps parser creation to one per class.
                Parser apiClient = PARSER;
                if (apiClient == null) {
                    synchronized (RequestWebMeetingError.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestWebMeetingErrorOrBuilder {
        public Builder(GeneratedMessageLite requestWebMeetingError) {
            super(requestWebMeetingError);
        }
    }
}
