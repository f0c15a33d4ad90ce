package com.telvafen.myphone.proto;

import C5.U_2;
import C5.Y_2;
import C5.s_2;
import C5.t_2;

import r.r_2;

public final class RequestSetQueueStatus extends t_2 implements RequestSetQueueStatusOrBuilder {
    private static final RequestSetQueueStatus DEFAULT_INSTANCE;
    private static volatile U_2 PARSER;
    private int agentId_;
    private int bitField0_;
    private boolean newQueueStatus_;
    private int queueId_;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.c();
    }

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
        t_2.m(RequestSetQueueStatus.class, requestSetQueueStatus);
    }

    // Runtime hook: answers the message runtime's requests by operation ordinal.
    @Override
    public final Object d(int i) {
        switch (r_2.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "queueId_", "agentId_", "newQueueStatus_"});
            case 3:
                return new RequestSetQueueStatus();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                U_2 parser = PARSER;
                if (parser == null) {
                    Class cls = RequestSetQueueStatus.class;
                    synchronized (cls) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends C5.r_2 implements RequestSetQueueStatusOrBuilder {
        public Builder(t_2 message) {
            super(message);
        }
    }
}
