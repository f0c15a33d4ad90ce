/*
 * Holds a protobuf lite message with a byte content field, an int folder number, a file name and
 * an extension, all starting empty or zero. The static block builds the one default instance and
 * registers it. dynamicMethod then gives the runtime its flag byte, field table, new instances,
 * builders, the default instance, and a parser that is created on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestPutFile extends GeneratedMessageLite implements RequestPutFileOrBuilder {
    private static final RequestPutFile DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private ByteString content_ = ByteString.EMPTY;
    /**
     * Stored as a plain int; the runtime checks it through the UsersFolder verifier listed after
     * it in the field table.
     */
    private int folder_;
    private String fileName_ = "";
    private String extension_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPutFileOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestPutFile requestPutFile = new RequestPutFile();
        DEFAULT_INSTANCE = requestPutFile;
        // Registration lets the protobuf runtime look up this default instance by class, for
        // parsing and for builder creation.
        GeneratedMessageLite.registerDefaultInstance(RequestPutFile.class, requestPutFile);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime reads field names in this array order, not in declaration order, so
                // moving an entry remaps fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "fileName_", "content_", "extension_"});
            case 3:
                return new RequestPutFile();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestPutFile.class) {
                        // PARSER is read again under the lock because another thread may have set
                        // it between the first check and entering the block; volatile makes that
                        // write visible.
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
