/*
 * Carries a conversation id and an archived flag as a protobuf lite message. Static setters write
 * a value together with its presence bit, and the Builder calls them after copyOnWrite.
 * dynamicMethod supplies the shared default instance, fresh instances and builders, the field
 * layout, and a parser made on first use.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestUpdateConversation extends GeneratedMessageLite implements RequestUpdateConversationOrBuilder {
    private static final RequestUpdateConversation DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Presence bits: 0x1 for idConversation_, 0x2 for archived_. The has methods test the bit, not
     * the value, so after setArchived(false) hasArchived is true while getArchived stays false.
     */
    private int bitField0_;
    private int idConversation_;
    private boolean archived_;

    static {
        DEFAULT_INSTANCE = new RequestUpdateConversation();
        registerDefaultInstance(RequestUpdateConversation.class, DEFAULT_INSTANCE);
    }

    public static RequestUpdateConversation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns one runtime object per case chosen by StringFormatter.k(i); a result with no case
     * throws UnsupportedOperationException.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.k(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names must match the declared fields, because the runtime locates the fields by
                // them.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "idConversation_", "archived_"});
            case 3:
                return new RequestUpdateConversation();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // The second check under the class lock stops racing threads from making two
                // parsers; the volatile PARSER then publishes the single one made.
                if ((parser = PARSER) == null) {
                    synchronized (RequestUpdateConversation.class) {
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

    public final boolean hasIdConversation() {
        return (this.bitField0_ & 0x1) != 0;
    }

    /**
     * Returns 0 when never set; hasIdConversation distinguishes that case from an explicitly set
     * 0.
     */
    public final int getIdConversation() {
        return this.idConversation_;
    }

    public static void setIdConversation(RequestUpdateConversation message, int value) {
        message.bitField0_ |= 0x1;
        message.idConversation_ = value;
    }

    public final boolean hasArchived() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final boolean getArchived() {
        return this.archived_;
    }

    public static void setArchived(RequestUpdateConversation message, boolean value) {
        message.bitField0_ |= 0x2;
        message.archived_ = value;
    }

    /**
     * Each setter copies on write, then delegates to the static setter and returns this; each
     * getter reads the instance being built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder implements RequestUpdateConversationOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setIdConversation(int value) {
            // Copying before the write keeps messages already returned by build() unchanged.
            copyOnWrite();
            RequestUpdateConversation.setIdConversation((RequestUpdateConversation) instance, value);
            return this;
        }

        public final Builder setArchived(boolean value) {
            copyOnWrite();
            RequestUpdateConversation.setArchived((RequestUpdateConversation) instance, value);
            return this;
        }

        public final int getIdConversation() {
            return ((RequestUpdateConversation) instance).getIdConversation();
        }

        public final boolean getArchived() {
            return ((RequestUpdateConversation) instance).getArchived();
        }

        /**
         * Narrows the base class's build() result to this message type.
         */
        @Override
        public final RequestUpdateConversation build() {
            return (RequestUpdateConversation) super.build();
        }
    }
}
