/*
 * Models a protobuf lite request carrying one optional integer id, with bit 0x1 of bitField0_
 * recording whether id was set. Builder setters first call copyOnWrite and then the static setId,
 * which writes the value and the bit together. The runtime reaches the schema, new instances,
 * builders and a shared, lazily made parser through dynamicMethod.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestPlayVoiceMail extends GeneratedMessageLite implements RequestPlayVoiceMailOrBuilder {
    private static final RequestPlayVoiceMail DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int id_;

    static {
        DEFAULT_INSTANCE = new RequestPlayVoiceMail();
        registerDefaultInstance(RequestPlayVoiceMail.class, DEFAULT_INSTANCE);
    }

    public static RequestPlayVoiceMail getDefaultInstance() {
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
                // The runtime binds these names to the fields by reflection, bitField0_ first, so
                // renaming either field breaks serialization.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "id_"});
            case 3:
                return new RequestPlayVoiceMail();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Double-checked locking on the volatile PARSER: the first read skips the lock
                // once a parser exists, and the second stops two threads from each making one.
                if ((parser = PARSER) == null) {
                    synchronized (RequestPlayVoiceMail.class) {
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

    public final boolean hasId() {
        // Separates an explicit id from the default. After setId(m, 0), bitField0_ is 1 and this
        // is true, while getId returns 0 in both cases.
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getId() {
        return this.id_;
    }

    public static void setId(RequestPlayVoiceMail message, int value) {
        message.bitField0_ |= 0x1;
        message.id_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestPlayVoiceMailOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setId(int value) {
            // Runs before the write so that a message already handed out by build keeps its old
            // id.
            copyOnWrite();
            RequestPlayVoiceMail.setId((RequestPlayVoiceMail) instance, value);
            return this;
        }

        public final int getId() {
            return ((RequestPlayVoiceMail) instance).getId();
        }

        @Override
        public final RequestPlayVoiceMail build() {
            return (RequestPlayVoiceMail) super.build();
        }
    }
}
