/*
 * Holds two all-hours flags and two ForwardDestination rules, one internal and one external, as a
 * protobuf-lite message. The static setters write straight into a message and raise the field's
 * presence bit in bitField0_. The getters read the fields back, substituting ForwardDestination's
 * default instance for an unset rule. dynamicMethod gives the runtime the schema, new instances,
 * builders and a lazily built parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class AwayFPType extends GeneratedMessageLite implements AwayFPTypeOrBuilder {
    private static final AwayFPType DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private boolean allHoursExternal_;
    private boolean allHoursInternal_;
    /**
     * Presence bits: 1 allHoursInternal_, 2 allHoursExternal_, 4 internalRule_, 8 externalRule_.
     * Setting both rules alone gives 4 | 8 = 12.
     */
    private int bitField0_;
    private ForwardDestination externalRule_;
    private ForwardDestination internalRule_;

    public static final class Builder extends GeneratedMessageLite.Builder implements AwayFPTypeOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        AwayFPType awayFPType = new AwayFPType();
        DEFAULT_INSTANCE = awayFPType;
        GeneratedMessageLite.registerDefaultInstance(AwayFPType.class, awayFPType);
    }

    /**
     * Writes in place with no copy, so the caller must own the message it passes.
     */
    public static void setAllHoursExternal(AwayFPType awayFPType, boolean value) {
        awayFPType.bitField0_ |= 2;
        awayFPType.allHoursExternal_ = value;
    }

    public static void setAllHoursInternal(AwayFPType awayFPType, boolean value) {
        awayFPType.bitField0_ |= 1;
        awayFPType.allHoursInternal_ = value;
    }

    public static void setExternalRule(AwayFPType awayFPType, ForwardDestination forwardDestination) {
        // The getClass calls throw NullPointerException on a null argument before anything is
        // written, so a null rule leaves both the field and bit 8 unchanged.
        awayFPType.getClass();
        forwardDestination.getClass();
        awayFPType.externalRule_ = forwardDestination;
        awayFPType.bitField0_ |= 8;
    }

    public static void setInternalRule(AwayFPType awayFPType, ForwardDestination forwardDestination) {
        awayFPType.getClass();
        forwardDestination.getClass();
        awayFPType.internalRule_ = forwardDestination;
        awayFPType.bitField0_ |= 4;
    }

    public static AwayFPType getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the message runtime's requests, selected by operation index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (StringFormatter.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The names must match the Java fields exactly and follow bitField0_ in bit order,
                // because the runtime locates the fields by these strings.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "allHoursInternal_", "allHoursExternal_", "internalRule_", "externalRule_"});
            case 3:
                return new AwayFPType();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the re-read inside the lock stops a second parser from being created.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AwayFPType.class) {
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

    public final boolean isAllHoursExternal() {
        return this.allHoursExternal_;
    }

    public final boolean isAllHoursInternal() {
        return this.allHoursInternal_;
    }

    public final ForwardDestination getExternalRule() {
        ForwardDestination forwardDestination = this.externalRule_;
        // Never returns null: an unset rule reads as ForwardDestination's default instance, so
        // this getter alone cannot tell an unset rule from a default one.
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    public final ForwardDestination getInternalRule() {
        ForwardDestination forwardDestination = this.internalRule_;
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    /**
     * Separates an explicit false from a flag that was never set, which isAllHoursExternal cannot
     * do; for example, a bitField0_ of 2 gives true.
     */
    public final boolean hasAllHoursExternal() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasAllHoursInternal() {
        return (this.bitField0_ & 1) != 0;
    }
}
