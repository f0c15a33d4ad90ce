/*
 * Carries an ordered list of RequestExactMatch messages as a protobuf lite message. The list
 * starts as the library's shared empty list and is replaced by a mutable copy on the first add, so
 * the shared list itself is never changed. Builder methods call copyOnWrite and then the static
 * add helpers on the builder's instance. Readers get the count, one element by index, or the list
 * itself.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

import util.StringFormatter;

public final class RequestBatchExactMatch extends GeneratedMessageLite implements RequestBatchExactMatchOrBuilder {
    private static final RequestBatchExactMatch DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Stays the shared empty list until ensureToSearchIsMutable replaces it; clearToSearch puts
     * the shared empty list back.
     */
    private Internal.ProtobufList toSearch_ = GeneratedMessageLite.emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new RequestBatchExactMatch();
        registerDefaultInstance(RequestBatchExactMatch.class, DEFAULT_INSTANCE);
    }

    public static RequestBatchExactMatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names the list field together with RequestExactMatch.class as its element type,
                // which the library uses for the field layout.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"toSearch_", RequestExactMatch.class});
            case 3:
                return new RequestBatchExactMatch();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                if ((parser = PARSER) == null) {
                    synchronized (RequestBatchExactMatch.class) {
                        if ((parser = PARSER) == null) {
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

    public final List<RequestExactMatch> getToSearchList() {
        return toSearch_;
    }

    public final int getToSearchCount() {
        return toSearch_.size();
    }

    public final RequestExactMatch getToSearch(int index) {
        // The index must be in 0 to count minus 1. After two adds, getToSearch(1) returns the
        // second element and getToSearch(2) throws IndexOutOfBoundsException.
        return (RequestExactMatch) toSearch_.get(index);
    }

    private void ensureToSearchIsMutable() {
        // A list that cannot be changed, such as the shared empty one, is copied before any add; a
        // list that is already modifiable is kept and appended to in place.
        if (!toSearch_.isModifiable()) {
            toSearch_ = GeneratedMessageLite.mutableCopy(toSearch_);
        }
    }

    public static void addToSearch(RequestBatchExactMatch message, RequestExactMatch value) {
        // Throws NullPointerException for a null element before the list is touched.
        value.getClass();
        message.ensureToSearchIsMutable();
        message.toSearch_.add(value);
    }

    public static void addAllToSearch(RequestBatchExactMatch message, Iterable values) {
        message.ensureToSearchIsMutable();
        AbstractMessageLite.addAll(values, message.toSearch_);
    }

    public static void clearToSearch(RequestBatchExactMatch message) {
        // Replaces the reference instead of clearing in place, so a list obtained earlier from
        // getToSearchList keeps its elements.
        message.toSearch_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestBatchExactMatchOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder addToSearch(RequestExactMatch value) {
            // copyOnWrite runs first so the add affects the builder's copy, not a message returned
            // by an earlier build().
            copyOnWrite();
            RequestBatchExactMatch.addToSearch((RequestBatchExactMatch) instance, value);
            return this;
        }

        public final Builder addAllToSearch(Iterable value) {
            copyOnWrite();
            RequestBatchExactMatch.addAllToSearch((RequestBatchExactMatch) instance, value);
            return this;
        }

        @Override
        public final RequestBatchExactMatch build() {
            return (RequestBatchExactMatch) super.build();
        }
    }
}
