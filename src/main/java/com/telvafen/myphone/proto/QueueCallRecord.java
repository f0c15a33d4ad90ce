/*
 * Describes one call in a queue: the caller's user part and display name, start time, waiting and
 * polling text, deal status, a manager flag, and the queue and user contacts. dynamicMethod serves
 * the protobuf runtime the same way as the other messages here, keyed by StringFormatter.ordinal.
 * The getters hide unset state: message fields fall back to their default instances and an unknown
 * deal status falls back to NotDealt. hasDealStatus and hasManager read presence bits in
 * bitField0_.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class QueueCallRecord extends GeneratedMessageLite implements QueueCallRecordOrBuilder {
    private static final QueueCallRecord DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 512 marks dealStatus_ as set and bit 1024 marks isManager_.
     */
    private int bitField0_;
    /**
     * Raw wire number; read it through getDealStatus.
     */
    private int dealStatus_;
    private String fromDisplayName_;
    private String fromUserPart_;
    private int id_;
    private boolean isManager_;
    private Contact queue_;
    private String queueNumber_;
    private String polling_;
    private DateTime timeStart_;
    private Contact user_;
    private String waiting_;

    public final static class Builder extends GeneratedMessageLite.Builder implements QueueCallRecordOrBuilder {
        public Builder(GeneratedMessageLite baseMessage) {
            super(baseMessage);
        }
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names in schema order; dealStatus_ is followed by its verifier so parsing
                // checks its numbers against QueueCallDealStatus.forNumber.
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                            "bitField0_",
                            "",
                            "queueNumber_",
                            "timeStart_",
                            "waiting_",
                            "polling_",
                            "fromUserPart_",
                            "fromDisplayName_",
                            "dealStatus_",
                            QueueCallDealStatus.QueueCallDealStatusVerifier.instance,
                            "isManager_",
                            "queue_",
                            "user_"
                        });
            case 3:
                return new QueueCallRecord();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile PARSER is read again inside the lock so
                    // only one parser is created.
                    synchronized (QueueCallRecord.class) {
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

    public final QueueCallDealStatus getDealStatus() {
        QueueCallDealStatus status = QueueCallDealStatus.forNumber(this.dealStatus_);
        // A number such as 7 has no constant and reads as NotDealt, the same as a stored 0;
        // hasDealStatus tells whether the field was set at all.
        return status == null ? QueueCallDealStatus.NotDealt : status;
    }

    public final String getFromDisplayName() {
        return this.fromDisplayName_;
    }

    public final String getFromUserPart() {
        return this.fromUserPart_;
    }

    public final int getId() {
        return this.id_;
    }

    public final Contact getQueue() {
        Contact queue = this.queue_;
        // An unset contact reads as Contact's default instance rather than null; getTimeStart and
        // getUser handle their fields the same way.
        return queue == null ? Contact.getDefaultInstance() : queue;
    }

    public final String getQueueNumber() {
        return this.queueNumber_;
    }

    public final DateTime getTimeStart() {
        DateTime dateTime = this.timeStart_;
        return dateTime == null ? DateTime.getDefaultInstance() : dateTime;
    }

    public final Contact getUser() {
        Contact user = this.user_;
        return user == null ? Contact.getDefaultInstance() : user;
    }

    public final boolean hasDealStatus() {
        return (this.bitField0_ & 512) != 0;
    }

    public final boolean hasManager() {
        return (this.bitField0_ & 1024) != 0;
    }

    static {
        QueueCallRecord queueCallRecord = new QueueCallRecord();
        DEFAULT_INSTANCE = queueCallRecord;
        GeneratedMessageLite.registerDefaultInstance(QueueCallRecord.class, queueCallRecord);
    }

    public static QueueCallRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * String fields start empty rather than null; message fields stay null until set, and the
     * getters cover that case.
     */
    private QueueCallRecord() {
        String str = "";
        this.queueNumber_ = str;
        this.waiting_ = str;
        this.polling_ = str;
        this.fromUserPart_ = str;
        this.fromDisplayName_ = str;
    }
}
