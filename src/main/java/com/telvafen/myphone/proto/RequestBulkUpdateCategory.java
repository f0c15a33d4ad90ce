/*
 * Defines a lite protobuf request message whose single field, categories_, is a repeated list of
 * RequestUpdateCategory entries. A static initializer builds one shared default instance and
 * registers it with the protobuf runtime. dynamicMethod then hands the runtime what it asks for:
 * that instance, fresh instances, builders, the field schema and a parser that is created on first
 * use and reused afterwards.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestBulkUpdateCategory extends GeneratedMessageLite implements RequestBulkUpdateCategoryOrBuilder {
    private static final RequestBulkUpdateCategory DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Starts as the shared empty protobuf list, so a freshly created message holds zero
     * categories.
     */
    private Internal.ProtobufList categories_ = ProtobufArrayList.EMPTY_LIST;

    /**
     * Builder that wraps a message instance; every builder returned by dynamicMethod starts from
     * DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestBulkUpdateCategoryOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        // The default instance is created and registered once, at class load, so it already exists
        // before dynamicMethod can return it from several cases.
        RequestBulkUpdateCategory requestBulkUpdateCategory = new RequestBulkUpdateCategory();
        DEFAULT_INSTANCE = requestBulkUpdateCategory;
        GeneratedMessageLite.registerDefaultInstance(RequestBulkUpdateCategory.class, requestBulkUpdateCategory);
    }

    // Dispatches the protobuf runtime operations selected by the method index
    @Override
    public final Object dynamicMethod(int method) {
        // The incoming index is passed through StringFormatter.k first, so the case numbers below
        // refer to its result rather than to the raw argument.
        switch (StringFormatter.k(method)) {
            case 0:
                // Cases 0 and 1 return fixed values (the byte 1 and null) that never depend on the
                // instance's fields.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The schema pairs categories_ with RequestUpdateCategory.class so the runtime
                // knows the element type of the repeated field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"categories_", RequestUpdateCategory.class});
            case 3:
                return new RequestBulkUpdateCategory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (RequestBulkUpdateCategory.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The parser is built from DEFAULT_INSTANCE, so one parser can serve
                            // every later request.
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any mapped index outside 0 through 6 throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
    }
}
