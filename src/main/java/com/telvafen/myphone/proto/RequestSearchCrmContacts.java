/*
 * Models a contact search request with a string input and an int maximum count on the
 * protobuf-lite runtime. Each field is marked present by its own bit in bitField0_. The static
 * setters write straight into a given instance and set the matching bit, and newBuilder starts
 * builders from the shared default. dynamicMethod gives the runtime field names, instances,
 * builders and one lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSearchCrmContacts extends GeneratedMessageLite implements RequestSearchCrmContactsOrBuilder {
    private static final RequestSearchCrmContacts DEFAULT_INSTANCE;
    private int bitField0_;
    private String inputString_ = "";
    private int maxContactCount_;

    static {
        RequestSearchCrmContacts defaultInstance = new RequestSearchCrmContacts();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestSearchCrmContacts.class, defaultInstance);
    }

    /**
     * Sets bit 1 and stores the input; calling setInputString and then setMaxContactCount leaves
     * bitField0_ at 1 | 2 = 3.
     */
    public static void setInputString(RequestSearchCrmContacts contacts, String inputString) {
        // getClass throws NullPointerException on a null input before the bit or the field
        // changes, so the instance is never left half set.
        inputString.getClass();
        contacts.bitField0_ |= 1;
        contacts.inputString_ = inputString;
    }

    /**
     * Any int is accepted, including zero or negatives. Storing 0 still sets bit 2, so an
     * explicitly set zero differs in bitField0_ from a field never set.
     */
    public static void setMaxContactCount(RequestSearchCrmContacts contacts, int maxContactCount) {
        contacts.bitField0_ |= 2;
        contacts.maxContactCount_ = maxContactCount;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        Parser parser;
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime locates fields by these names, so this array must change along with
                // any rename of the fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "inputString_", "maxContactCount_"});
            case 3:
                return new RequestSearchCrmContacts();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read lets calls after the first return the cached parser without
                // taking the lock.
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSearchCrmContacts.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSearchCrmContactsOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
