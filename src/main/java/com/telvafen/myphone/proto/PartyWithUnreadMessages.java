/*
 * Message pairing a party string with an int count, each tracked by its own presence bit. The
 * static setters set the bit and then the value, and the Builder copies its instance on write
 * before calling them. dynamicMethod supplies the runtime's schema, instances, builders and a
 * parser that is created once.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class PartyWithUnreadMessages extends GeneratedMessageLite implements PartyWithUnreadMessagesOrBuilder {
    private static final PartyWithUnreadMessages DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bit 0x1 marks party_ and bit 0x2 marks count_. Setting both yields 3.
     */
    private int bitField0_;
    private String party_ = "";
    /**
     * Defaults to 0, so getCount cannot tell an unset count from a real zero; hasCount can.
     */
    private int count_;

    static {
        DEFAULT_INSTANCE = new PartyWithUnreadMessages();
        registerDefaultInstance(PartyWithUnreadMessages.class, DEFAULT_INSTANCE);
    }

    public static PartyWithUnreadMessages getDefaultInstance() {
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
                // Lists the presence-bit field first, then party_ and count_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "party_", "count_"});
            case 3:
                return new PartyWithUnreadMessages();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Creates the shared parser lazily, locking only while it is still null and
                // re-checking inside the lock.
                if ((parser = PARSER) == null) {
                    synchronized (PartyWithUnreadMessages.class) {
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

    /**
     * True only once setParty has run, or once the bit was otherwise set. An explicitly set empty
     * party still counts as present.
     */
    public final boolean hasParty() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final String getParty() {
        return this.party_;
    }

    public static void setParty(PartyWithUnreadMessages message, String value) {
        // A null value throws NullPointerException from getClass before the bit or the field
        // changes, so a failed call leaves the message as it was.
        value.getClass();
        message.bitField0_ |= 0x1;
        message.party_ = value;
    }

    public final boolean hasCount() {
        // Tests bit 0x2 independently of the party bit. For example, bitField0_ of 1 gives false
        // here.
        return (this.bitField0_ & 0x2) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public static void setCount(PartyWithUnreadMessages message, int value) {
        // Marks the count present even for 0 or a negative value; no range is checked.
        message.bitField0_ |= 0x2;
        message.count_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements PartyWithUnreadMessagesOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setParty(String value) {
            // copyOnWrite isolates the builder's instance first, so messages already built do not
            // change.
            copyOnWrite();
            PartyWithUnreadMessages.setParty((PartyWithUnreadMessages) instance, value);
            return this;
        }

        public final Builder setCount(int value) {
            // Same isolate-then-write order. Both setters return the builder, so calls can be
            // chained.
            copyOnWrite();
            PartyWithUnreadMessages.setCount((PartyWithUnreadMessages) instance, value);
            return this;
        }

        public final String getParty() {
            // Reads the builder's current instance, so the value reflects earlier setter calls.
            return ((PartyWithUnreadMessages) instance).getParty();
        }

        public final int getCount() {
            return ((PartyWithUnreadMessages) instance).getCount();
        }

        @Override
        public final PartyWithUnreadMessages build() {
            // Returns the built message narrowed to PartyWithUnreadMessages.
            return (PartyWithUnreadMessages) super.build();
        }
    }
}
