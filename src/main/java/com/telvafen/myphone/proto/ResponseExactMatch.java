/*
 * Defines a protobuf-lite message that holds one optional Contact, read through getContact and
 * hasContact. The static block creates the shared default instance and registers it with
 * GeneratedMessageLite. dynamicMethod is the one entry point the runtime uses to get the field
 * layout, new instances, builders, the default instance and a parser built on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ResponseExactMatch extends GeneratedMessageLite implements ResponseExactMatchOrBuilder {
    private static final ResponseExactMatch DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 0 (value 1) records whether a contact was set. hasContact reads only that bit.
     */
    private int bitField0_;
    /**
     * Can be null. getContact substitutes the default Contact in that case.
     */
    private Contact contact_;

    static {
        ResponseExactMatch responseExactMatch = new ResponseExactMatch();
        DEFAULT_INSTANCE = responseExactMatch;
        GeneratedMessageLite.registerDefaultInstance(ResponseExactMatch.class, responseExactMatch);
    }

    public static ResponseExactMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser apiClient;
        switch (StringFormatter.getMethodIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the field names in declaration order for the runtime to bind. Changing the
                // fields without changing this array breaks parsing.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "contact_"});
            case 3:
                return new ResponseExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. If two threads find PARSER null together, the lock and
                // second read make the later thread return the parser the earlier one stored.
                Parser apiClient2 = PARSER;
                if (apiClient2 != null) {
                    return apiClient2;
                }
                synchronized (ResponseExactMatch.class) {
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

    public final Contact getContact() {
        Contact contact = this.contact_;
        // Never returns null. Check hasContact to tell an unset contact from an empty one.
        return contact == null ? Contact.getDefaultInstance() : contact;
    }

    public final boolean hasContact() {
        // Example: bitField0_ = 1 gives true. bitField0_ = 0 gives 0 & 1 = 0, so false.
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements ResponseExactMatchOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }
}
