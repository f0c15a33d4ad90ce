/*
 * Holds one request message with an id, a deal status stored as its enum number, a visibility flag
 * and a queue number, built on the lite protobuf runtime. The static setters write a field and set
 * its presence bit in bitField0_. They are meant to be called on an instance that a builder has
 * already made private. The static block registers the shared default instance that newBuilder and
 * dynamicMethod both start from. dynamicMethod hands the runtime its field layout, new instances,
 * builders and a parser made on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetQueueCallData extends GeneratedMessageLite implements RequestSetQueueCallDataOrBuilder {
    private static final RequestSetQueueCallData DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits are 1 for id, 2 for deal status and 8 for queue number, so setting id and then
     * queue number leaves 1 | 8 = 9.
     */
    private int bitField0_;
    private int dealStatus_;
    private int id_;
    private boolean isVisible_;
    private String queueNumber_ = "";

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final void setDealStatus(RequestSetQueueCallData $this, QueueCallDealStatus value) {
        // getNumber is read before the bit is set, so a null status throws and leaves bitField0_
        // unchanged.
        $this.dealStatus_ = value.getNumber();
        $this.bitField0_ |= 2;
    }

    public static final void setId(RequestSetQueueCallData $this, int value) {
        $this.bitField0_ |= 1;
        $this.id_ = value;
    }

    public static final void setQueueNumber(RequestSetQueueCallData $this, String value) {
        $this.bitField0_ |= 8;
        $this.queueNumber_ = value;
    }

    static {
        RequestSetQueueCallData requestSetQueueCallData = new RequestSetQueueCallData();
        DEFAULT_INSTANCE = requestSetQueueCallData;
        GeneratedMessageLite.registerDefaultInstance(RequestSetQueueCallData.class, requestSetQueueCallData);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The runtime reads fields by these names, so renaming a declared field without
                // changing its entry here breaks serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "", "dealStatus_", QueueCallDealStatus.QueueCallDealStatusVerifier.instance, "isVisible_", "queueNumber_"});
            case 3:
                return new RequestSetQueueCallData();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetQueueCallData.class;
                    synchronized (cls) {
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetQueueCallDataOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
