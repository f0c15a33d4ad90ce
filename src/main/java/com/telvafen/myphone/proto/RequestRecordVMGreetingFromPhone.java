/*
 * Holds a protobuf lite request whose only data field is a file name string, empty by default,
 * plus a bit field of presence flags. The class registers its single default instance at load
 * time. dynamicMethod answers the runtime's requests for the flag byte, field table, new
 * instances, builders, the default instance and a shared parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestRecordVMGreetingFromPhone extends GeneratedMessageLite implements RequestRecordVMGreetingFromPhoneOrBuilder {
    private static final RequestRecordVMGreetingFromPhone DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private String fileName_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestRecordVMGreetingFromPhoneOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }

    static {
        RequestRecordVMGreetingFromPhone requestRecordVMGreetingFromPhone = new RequestRecordVMGreetingFromPhone();
        DEFAULT_INSTANCE = requestRecordVMGreetingFromPhone;
        GeneratedMessageLite.registerDefaultInstance(RequestRecordVMGreetingFromPhone.class, requestRecordVMGreetingFromPhone);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Any value from StringFormatter.k(i) outside 0 to 6 ends in
        // UnsupportedOperationException.
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Two entries: the presence bits first, then fileName_, the only data field the
                // runtime will read or write.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "fileName_"});
            case 3:
                return new RequestRecordVMGreetingFromPhone();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Synchronizing on the class keeps parser creation to one thread; the inner
                    // check then skips creation if another thread finished first.
                    synchronized (RequestRecordVMGreetingFromPhone.class) {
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
