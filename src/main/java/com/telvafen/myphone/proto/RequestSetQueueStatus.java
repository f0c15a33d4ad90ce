/*
 * Holds a queue status request with a queue id, an agent id and a new status flag, on the lite
 * protobuf runtime. Its static setters are reached through RequestSetQueueStatusKt's DSL after the
 * builder copies its instance, and each stores a value and sets that field's presence bit. The
 * static block registers the default instance that newBuilder copies from. dynamicMethod answers
 * the runtime with the field layout, instances, a builder and a parser created on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class RequestSetQueueStatus extends GeneratedMessageLite implements RequestSetQueueStatusOrBuilder {
    private static final RequestSetQueueStatus DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int agentId_;
    /**
     * Presence bits are 1 for queue id, 2 for agent id and 4 for new status, so setting all three
     * gives 7.
     */
    private int bitField0_;
    private boolean newQueueStatus_;
    private int queueId_;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * These setters write straight into the given instance, so calling them on the default
     * instance or on a built message would change what other holders see.
     */
    public static final void setAgentId$myphone_sdkRelease(RequestSetQueueStatus $this, int value) {
        $this.bitField0_ |= 2;
        $this.agentId_ = value;
    }

    public static final void setNewQueueStatus$myphone_sdkRelease(RequestSetQueueStatus $this, boolean value) {
        $this.bitField0_ |= 4;
        $this.newQueueStatus_ = value;
    }

    public static final void setQueueId$myphone_sdkRelease(RequestSetQueueStatus $this, int value) {
        $this.bitField0_ |= 1;
        $this.queueId_ = value;
    }

    static {
        RequestSetQueueStatus requestSetQueueStatus = new RequestSetQueueStatus();
        DEFAULT_INSTANCE = requestSetQueueStatus;
        GeneratedMessageLite.registerDefaultInstance(RequestSetQueueStatus.class, requestSetQueueStatus);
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
                // The runtime reads these field names in order by reflection, so renaming a field
                // needs the same change here.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "queueId_", "agentId_", "newQueueStatus_"});
            case 3:
                return new RequestSetQueueStatus();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetQueueStatus.class;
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

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestSetQueueStatusOrBuilder {
        public Builder(GeneratedMessageLite message) {
            super(message);
        }
    }
}
