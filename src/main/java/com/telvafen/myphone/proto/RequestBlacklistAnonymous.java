/*
 * Holds an int level and three strings as a protobuf lite message, each with a presence bit in
 * bitField0_. Public static setters store a value and raise its bit. The nested Builder calls
 * copyOnWrite and then these setters, and its getters read the builder's current instance so
 * values can be checked before build(). dynamicMethod supplies the library with the field layout,
 * new instances, builders, the default instance and a parser made on first request.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;

import util.StringFormatter;

public final class RequestBlacklistAnonymous extends GeneratedMessageLite implements RequestBlacklistAnonymousOrBuilder {
    private static final RequestBlacklistAnonymous DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Bits are 0x1 for blockLevel_, 0x2 for phoneNumber_, 0x4 for displayName_ and 0x8 for note_.
     * Setting only phone number and note gives 0x2 | 0x8 = 0xA, so hasDisplayName computes 0xA &
     * 0x4 = 0 and returns false.
     */
    private int bitField0_;
    /**
     * Reads 0 until set. After setBlockLevel(0), hasBlockLevel returns true while getBlockLevel
     * still returns 0, so only the has method tells the two cases apart.
     */
    private int blockLevel_;
    private String phoneNumber_ = "";
    private String displayName_ = "";
    private String note_ = "";

    static {
        DEFAULT_INSTANCE = new RequestBlacklistAnonymous();
        registerDefaultInstance(RequestBlacklistAnonymous.class, DEFAULT_INSTANCE);
    }

    public static RequestBlacklistAnonymous getDefaultInstance() {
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "blockLevel_", "phoneNumber_", "displayName_", "note_"});
            case 3:
                return new RequestBlacklistAnonymous();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser;
                // Built once under the class lock with a recheck, so racing first callers end up
                // sharing one parser.
                if ((parser = PARSER) == null) {
                    synchronized (RequestBlacklistAnonymous.class) {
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

    public final boolean hasBlockLevel() {
        return (this.bitField0_ & 0x1) != 0;
    }

    public final int getBlockLevel() {
        return this.blockLevel_;
    }

    public static void setBlockLevel(RequestBlacklistAnonymous message, int value) {
        // An int needs no null check; any value, negative ones included, is stored and the bit
        // raised.
        message.bitField0_ |= 0x1;
        message.blockLevel_ = value;
    }

    public final boolean hasPhoneNumber() {
        return (this.bitField0_ & 0x2) != 0;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber_;
    }

    public static void setPhoneNumber(RequestBlacklistAnonymous message, String value) {
        // Throws NullPointerException on null before the bit or the field changes, leaving the
        // message as it was.
        value.getClass();
        message.bitField0_ |= 0x2;
        message.phoneNumber_ = value;
    }

    public final boolean hasDisplayName() {
        return (this.bitField0_ & 0x4) != 0;
    }

    public final String getDisplayName() {
        return this.displayName_;
    }

    public static void setDisplayName(RequestBlacklistAnonymous message, String value) {
        // Same null rule as the phone number setter; only bit 0x4 and displayName_ are affected.
        value.getClass();
        message.bitField0_ |= 0x4;
        message.displayName_ = value;
    }

    public final boolean hasNote() {
        return (this.bitField0_ & 0x8) != 0;
    }

    public final String getNote() {
        return this.note_;
    }

    public static void setNote(RequestBlacklistAnonymous message, String value) {
        value.getClass();
        message.bitField0_ |= 0x8;
        message.note_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements RequestBlacklistAnonymousOrBuilder {

        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

        public final Builder setBlockLevel(int value) {
            // copyOnWrite comes before the static setter so a message that was already built keeps
            // its values.
            copyOnWrite();
            RequestBlacklistAnonymous.setBlockLevel((RequestBlacklistAnonymous) instance, value);
            return this;
        }

        public final Builder setPhoneNumber(String value) {
            copyOnWrite();
            RequestBlacklistAnonymous.setPhoneNumber((RequestBlacklistAnonymous) instance, value);
            return this;
        }

        public final Builder setDisplayName(String value) {
            copyOnWrite();
            RequestBlacklistAnonymous.setDisplayName((RequestBlacklistAnonymous) instance, value);
            return this;
        }

        public final Builder setNote(String value) {
            copyOnWrite();
            RequestBlacklistAnonymous.setNote((RequestBlacklistAnonymous) instance, value);
            return this;
        }

        public final int getBlockLevel() {
            // Reads the builder's working instance without copying, because reading changes
            // nothing.
            return ((RequestBlacklistAnonymous) instance).getBlockLevel();
        }

        public final String getPhoneNumber() {
            return ((RequestBlacklistAnonymous) instance).getPhoneNumber();
        }

        public final String getDisplayName() {
            return ((RequestBlacklistAnonymous) instance).getDisplayName();
        }

        public final String getNote() {
            return ((RequestBlacklistAnonymous) instance).getNote();
        }

        @Override
        public final RequestBlacklistAnonymous build() {
            return (RequestBlacklistAnonymous) super.build();
        }
    }
}
