/*
 * Defines a protobuf-lite message that declares no fields and no presence word. In dynamicMethod
 * it passes null as the field-object array, because there is nothing to describe. The static
 * initializer creates and registers DEFAULT_INSTANCE, which the builder, default-instance and
 * parser cases all depend on. newBuilder also starts its builders from that instance.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestCreateConferenceScheduleTemplate extends GeneratedMessageLite implements RequestCreateConferenceScheduleTemplateOrBuilder {
    private static final RequestCreateConferenceScheduleTemplate DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestCreateConferenceScheduleTemplateOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        // Only the values 0 to 6 from StringFormatter.k are handled. Any other value throws
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Passes no field objects, because this message declares no fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RequestCreateConferenceScheduleTemplate();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // Checking PARSER again inside the lock stops two threads from each building a
                // parser after both saw null outside it.
                synchronized (RequestCreateConferenceScheduleTemplate.class) {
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
        // Must run before dynamicMethod or newBuilder is used, because both hand out or build from
        // DEFAULT_INSTANCE. Registering the instance lets the runtime find the default by class.
        RequestCreateConferenceScheduleTemplate requestCreateConferenceScheduleTemplate = new RequestCreateConferenceScheduleTemplate();
        DEFAULT_INSTANCE = requestCreateConferenceScheduleTemplate;
        GeneratedMessageLite.registerDefaultInstance(RequestCreateConferenceScheduleTemplate.class, requestCreateConferenceScheduleTemplate);
    }

    public static Builder newBuilder() {
        // Each call returns a builder started from DEFAULT_INSTANCE, cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
