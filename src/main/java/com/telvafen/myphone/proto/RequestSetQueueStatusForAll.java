/*
 * Holds a request with a queue id and a new status flag, on the lite protobuf runtime. The static
 * setters store a value and set its presence bit. The getters return the stored value whether or
 * not the bit is set, so an unset id reads as 0 and an unset flag as false.
 * RequestSetQueueStatusForAllKt's DSL pairs these, copying the builder's instance before each set.
 * The static block registers the default instance, and dynamicMethod serves the runtime its
 * layout, instances, builder and parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetQueueStatusForAll extends GeneratedMessageLite implements RequestSetQueueStatusForAllOrBuilder {
    private static final RequestSetQueueStatusForAll DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 1 marks queueId_ and bit 2 marks newQueueStatus_, so setting only the flag leaves
     * bitField0_ at 2.
     */
    private int bitField0_;
    private boolean newQueueStatus_;
    private int queueId_;

    public static Builder newBuilder() {
        // Builders start from the registered default instance, which the static block has set up
        // by the time this method runs, since class initialization comes first.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final void setNewQueueStatus(RequestSetQueueStatusForAll $this, boolean value) {
        $this.bitField0_ |= 2;
        $this.newQueueStatus_ = value;
    }

    public static final void setQueueId(RequestSetQueueStatusForAll $this, int value) {
        $this.bitField0_ |= 1;
        $this.queueId_ = value;
    }

    public int getQueueId() {
        return queueId_;
    }

    public boolean getNewQueueStatus() {
        return newQueueStatus_;
    }

    static {
        RequestSetQueueStatusForAll requestSetQueueStatusForAll = new RequestSetQueueStatusForAll();
        DEFAULT_INSTANCE = requestSetQueueStatusForAll;
        GeneratedMessageLite.registerDefaultInstance(RequestSetQueueStatusForAll.class, requestSetQueueStatusForAll);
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "queueId_", "newQueueStatus_"});
            case 3:
                return new RequestSetQueueStatusForAll();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // This is double-checked locking on the class: the volatile read skips the
                    // lock once a parser exists, and the re-read inside the lock stops two threads
                    // from each storing one.
                    Class cls = RequestSetQueueStatusForAll.class;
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetQueueStatusForAllOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
