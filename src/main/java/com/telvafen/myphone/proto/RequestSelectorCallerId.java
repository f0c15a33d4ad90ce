/*
 * Models a request carrying a repeated list of didNumbers strings on the protobuf-lite runtime.
 * Every instance starts out pointing at the library's shared immutable empty list. addDidNumbers
 * swaps in a private mutable copy on the first write and appends to it from then on. A static
 * block registers the shared default, newBuilder starts builders from it, and dynamicMethod
 * supplies instances, builders and one lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.List;

import util.StringFormatter;

public final class RequestSelectorCallerId extends GeneratedMessageLite implements RequestSelectorCallerIdOrBuilder {
    private static final RequestSelectorCallerId DEFAULT_INSTANCE;
    /**
     * Sharing EMPTY_LIST keeps fresh instances from allocating a list until something is added. A
     * repeated field needs no presence bit, so the class has no bitField0_.
     */
    private Internal.ProtobufList didNumbers_ = ProtobufArrayList.EMPTY_LIST;

    static {
        RequestSelectorCallerId defaultInstance = new RequestSelectorCallerId();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestSelectorCallerId.class, defaultInstance);
    }

    /**
     * Appends in call order and keeps duplicates, so adding the same number twice yields two equal
     * entries.
     */
    public static void addDidNumbers(RequestSelectorCallerId callerId, String didNumber) {
        Internal.ProtobufList didNumbers = callerId.didNumbers_;
        // the shared list is copied before it is changed for the first time
        if (!((AbstractProtobufList) didNumbers).isMutable) {
            // Calling add on the shared immutable empty list would throw, so the field is first
            // pointed at a mutable copy owned by this instance alone.
            callerId.didNumbers_ = GeneratedMessageLite.mutableCopy(didNumbers);
        }
        callerId.didNumbers_.add(didNumber);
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"didNumbers_"});
            case 3:
                return new RequestSelectorCallerId();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RequestSelectorCallerId.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        // The parser is written to the volatile field only after it is created, so
                        // other threads see a fully built parser.
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the internal list itself, not a copy. A list taken before the first add stays the
     * old empty list, while one taken after it sees later additions.
     */
    public final List getDidNumbersList() {
        return didNumbers_;
    }

    private static volatile Parser PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSelectorCallerIdOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
