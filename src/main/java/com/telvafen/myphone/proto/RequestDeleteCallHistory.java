/*
 * Defines a protobuf-lite message with a DeleteHistoryType number, type_, a repeated int list,
 * idList_, and a DateTime, startFrom_. addIdList appends ids, and setType stores the enum's number
 * and sets bit 1 of bitField0_. getType turns the stored number back into a DeleteHistoryType by
 * scanning the constants. getIdList returns the stored list. dynamicMethod and newBuilder both
 * work from the DEFAULT_INSTANCE registered in the static initializer.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Internal;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import java.util.List;

import util.StringFormatter;

public final class RequestDeleteCallHistory extends GeneratedMessageLite implements RequestDeleteCallHistoryOrBuilder {
    private static final RequestDeleteCallHistory DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    private int bitField0_;
    private DateTime startFrom_;
    private int type_;
    private Internal.IntList idList_ = IntArrayList.EMPTY_LIST;

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestDeleteCallHistoryOrBuilder {
        public Builder(GeneratedMessageLite carPictureService) {
            super(carPictureService);
        }
    }

    // Copies the list first when it is no longer mutable.
    public static void addIdList(RequestDeleteCallHistory requestDeleteCallHistory, int i) {
        // The field starts as the immutable IntArrayList.EMPTY_LIST, so the first add replaces it
        // with a mutable copy. Later adds skip the copy and append in place. For example, adding 7
        // and then 9 copies once and leaves [7, 9].
        Internal.IntList callAction = requestDeleteCallHistory.idList_;
        if (!((AbstractProtobufList) callAction).isMutable) {
            requestDeleteCallHistory.idList_ = GeneratedMessageLite.mutableCopy(callAction);
        }
        ((IntArrayList) requestDeleteCallHistory.idList_).addInt(i);
    }

    public static void setType(RequestDeleteCallHistory requestDeleteCallHistory, DeleteHistoryType deleteHistoryType) {
        requestDeleteCallHistory.getClass();
        // getNumber runs before the bit is set, so a null deleteHistoryType throws with bitField0_
        // unchanged.
        requestDeleteCallHistory.type_ = deleteHistoryType.getNumber();
        requestDeleteCallHistory.bitField0_ |= 1;
    }

    // Serves the message runtime: field layout, new instances, builder, default instance and parser.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // DeleteHistoryTypeVerifier comes right after type_, so the runtime checks parsed
                // type_ values against DeleteHistoryType.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", DeleteHistoryType.DeleteHistoryTypeVerifier.INSTANCE, "idList_", "startFrom_"});
            case 3:
                return new RequestDeleteCallHistory();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser apiClient = PARSER;
                if (apiClient != null) {
                    return apiClient;
                }
                // This is the second check, made under the class lock. Only one
                // DefaultInstanceBasedParser is ever stored in PARSER.
                synchronized (RequestDeleteCallHistory.class) {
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

    static {
        RequestDeleteCallHistory requestDeleteCallHistory = new RequestDeleteCallHistory();
        DEFAULT_INSTANCE = requestDeleteCallHistory;
        GeneratedMessageLite.registerDefaultInstance(RequestDeleteCallHistory.class, requestDeleteCallHistory);
    }

    public static Builder newBuilder() {
        // Each call returns a builder started from DEFAULT_INSTANCE, cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List getIdList() {
        // Returns the list object itself, not a copy. A caller that keeps this reference stops
        // seeing new ids once addIdList puts a mutable copy in the field.
        return this.idList_;
    }

    public final DeleteHistoryType getType() {
        // Checks every constant on each call. If the stored number matches none of them, the
        // method returns null instead of throwing, so callers must allow for null.
        for (DeleteHistoryType type : DeleteHistoryType.values()) {
            if (type.getNumber() == this.type_) {
                return type;
            }
        }
        return null;
    }
}
