/*
 * Models a protobuf-lite request that carries a list of message ids. Callers append ids through
 * the static addAllIds and read them back through getIdsList. New builders come from newBuilder,
 * which asks the shared default instance to create one. The protobuf runtime reaches the message's
 * metadata, fresh instances, builders and parser through dynamicMethod. The static block registers
 * the default instance so the runtime can find it by class.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.Collection;
import java.util.List;

import util.StringFormatter;

public final class RequestGetMessages extends GeneratedMessageLite implements RequestGetMessagesOrBuilder {
    /**
     * Created lazily by case 6 of dynamicMethod. It is volatile so that a thread that sees it
     * non-null also sees a fully built parser.
     */
    private static volatile Parser PARSER;
    private static final RequestGetMessages DEFAULT_INSTANCE = new RequestGetMessages();
    /**
     * Starts as the shared immutable empty list; addAllIds swaps in a mutable copy on the first
     * write.
     */
    private Internal.ProtobufList ids_ = ProtobufArrayList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefaultInstance(RequestGetMessages.class, DEFAULT_INSTANCE);
    }

    public static void addAllIds(RequestGetMessages messages, Collection collection) {
        Internal.ProtobufList ids = messages.ids_;
        // The shared empty list is immutable, so copy before appending.
        if (!((AbstractProtobufList) ids).isMutable) {
            messages.ids_ = GeneratedMessageLite.mutableCopy(ids);
        }
        // Once ids_ is mutable, later calls skip the copy and append in place. For example, adding
        // [3, 5] and then [7] leaves ids_ as [3, 5, 7].
        AbstractMessageLite.addAll(collection, messages.ids_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on the value StringFormatter.ordinal gives for i. Any value outside 0 to 6
        // falls to the default branch and throws.
        switch (StringFormatter.ordinal(i)) {
            case 0:
                // Returning 1 tells the runtime that every instance counts as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime binds these names to the private fields by reflection, so renaming
                // ids_ without updating this entry breaks parsing and serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"ids_"});
            case 3:
                return new RequestGetMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    // The second read under the class lock stops two threads from each installing
                    // their own parser.
                    synchronized (RequestGetMessages.class) {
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

    public final List getIdsList() {
        // Returns the live backing list, not a copy, so it is the shared empty list until
        // addAllIds runs.
        return this.ids_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestGetMessagesOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
