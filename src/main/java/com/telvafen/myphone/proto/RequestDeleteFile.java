/*
 * Defines a protobuf-lite request message carrying an int folder_ and a String file_, with
 * bitField0_ tracking which fields are set. The static block creates the one shared default
 * instance and registers it with GeneratedMessageLite before any use. dynamicMethod is the single
 * entry the runtime calls to get that instance, new empty messages, a Builder, the field schema or
 * a parser created lazily.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestDeleteFile extends GeneratedMessageLite implements RequestDeleteFileOrBuilder {
    private static final RequestDeleteFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int folder_;
    /**
     * Empty rather than null, so a default or freshly made message reads back a non-null string.
     */
    private String file_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteFileOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    static {
        RequestDeleteFile requestDeleteFile = new RequestDeleteFile();
        DEFAULT_INSTANCE = requestDeleteFile;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteFile.class, requestDeleteFile);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        // Dispatches on what StringFormatter.k returns for the runtime's request code; results
        // outside 0 to 6 throw UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // UsersFolder's verifier follows folder_ so the runtime checks the enum numbers
                // parsed into that field against UsersFolder.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "file_"});
            case 3:
                return new RequestDeleteFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                synchronized (RequestDeleteFile.class) {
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
