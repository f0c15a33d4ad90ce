/*
 * Defines a protobuf lite message holding a folder value checked as a UsersFolder enum, plus a
 * repeated files list. dynamicMethod returns the layout, new instances, a Builder, the registered
 * default or a lazily built parser. All of them share DEFAULT_INSTANCE, which the static block
 * registers by class.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseGetFolder extends GeneratedMessageLite implements ResponseGetFolderOrBuilder {
    private int bitField0_;
    private static volatile Parser PARSER;
    private static final ResponseGetFolder DEFAULT_INSTANCE = new ResponseGetFolder();
    /**
     * Stored as an int; UsersFolderVerifier in the layout decides which values are accepted as
     * known.
     */
    private int folder_;
    /**
     * Starts as the shared empty list, so a message with no files reads as empty, not null.
     */
    private Internal.ProtobufList files_ = ProtobufArrayList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefaultInstance(ResponseGetFolder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Names must match the declared fields; the verifier sits directly after folder_,
                // the field it validates.
                Object[] objArr = {"bitField0_", "folder_", UsersFolder.UsersFolderVerifier.instance, "files_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ResponseGetFolder();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Parser is created lazily once and shared.
                Parser parser = PARSER;
                if (parser == null) {
                    // Another thread may have set PARSER after the first read, so it is read again
                    // while holding the lock.
                    synchronized (ResponseGetFolder.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseGetFolderOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
