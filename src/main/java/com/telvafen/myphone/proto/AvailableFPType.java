/*
 * Holds forwarding settings as a protobuf-lite message: a no-answer timeout, two option flags,
 * and, for each of the no-answer, busy and not-registered cases, an all-calls flag plus an
 * external and an internal ForwardDestination. The static setters change a given message in place
 * and raise one presence bit each in bitField0_. The getters read fields back, with unset
 * destinations read as ForwardDestination's default instance. dynamicMethod is the runtime's entry
 * point and hands out the field-name schema, new instances, builders, the shared default instance
 * and a lazily created parser.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class AvailableFPType extends GeneratedMessageLite implements AvailableFPTypeOrBuilder {
    private static final AvailableFPType DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    /**
     * Presence bits, in schema order: 1 noAnswerTimeout_, 2 ringMyMobile_, 4 usePhoneBusyStatus_,
     * 8 noAnswerAllCalls_, 16 and 32 the no-answer external and internal destinations, 64
     * busyAllCalls_, 128 and 256 the busy external and internal destinations, 512
     * notRegisteredAllCalls_, 1024 and 2048 the not-registered external and internal destinations.
     * For example, setNoAnswerTimeout followed by setBusyAllCalls leaves 1 | 64 = 65.
     */
    private int bitField0_;
    private ForwardDestination busyExternal_;
    private ForwardDestination busyInternal_;
    private ForwardDestination noAnswerExternal_;
    private ForwardDestination noAnswerInternal_;
    private ForwardDestination notRegisteredExternal_;
    private ForwardDestination notRegisteredInternal_;
    private int noAnswerTimeout_;
    private boolean ringMyMobile_;
    private boolean usePhoneBusyStatus_;
    private boolean noAnswerAllCalls_;
    private boolean busyAllCalls_;
    private boolean notRegisteredAllCalls_;

    public static final class Builder extends GeneratedMessageLite.Builder implements AvailableFPTypeOrBuilder {
        public Builder(GeneratedMessageLite instance) {
            super(instance);
        }
    }

    static {
        // The default instance is built and registered with GeneratedMessageLite when the class
        // loads, so newBuilder and dynamicMethod can rely on DEFAULT_INSTANCE being set.
        AvailableFPType availableFPType = new AvailableFPType();
        DEFAULT_INSTANCE = availableFPType;
        GeneratedMessageLite.registerDefaultInstance(AvailableFPType.class, availableFPType);
    }

    /**
     * The static setters write into the given message directly, with no copy, so callers pass a
     * message they own, such as a builder's instance after copyOnWrite as BossSecretaryRuleKt.Dsl
     * does, and never the shared default.
     */
    public static void setBusyAllCalls(AvailableFPType availableFPType, boolean value) {
        availableFPType.bitField0_ |= 64;
        availableFPType.busyAllCalls_ = value;
    }

    public static void setBusyExternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        // Both getClass calls act as null checks: a null message or destination throws
        // NullPointerException before the field or the bit changes.
        availableFPType.getClass();
        forwardDestination.getClass();
        availableFPType.busyExternal_ = forwardDestination;
        availableFPType.bitField0_ |= 128;
    }

    public static void setBusyInternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        // Only the message is checked here, and the same holds in setNoAnswerInternal,
        // setNotRegisteredExternal and setNotRegisteredInternal; a null destination is stored, its
        // bit is still raised, and the getter then returns ForwardDestination's default instance.
        availableFPType.getClass();
        availableFPType.busyInternal_ = forwardDestination;
        availableFPType.bitField0_ |= 256;
    }

    public static void setNoAnswerAllCalls(AvailableFPType availableFPType, boolean value) {
        availableFPType.bitField0_ |= 8;
        availableFPType.noAnswerAllCalls_ = value;
    }

    public static void setNoAnswerExternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        availableFPType.getClass();
        forwardDestination.getClass();
        availableFPType.noAnswerExternal_ = forwardDestination;
        availableFPType.bitField0_ |= 16;
    }

    public static void setNoAnswerInternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        availableFPType.getClass();
        availableFPType.noAnswerInternal_ = forwardDestination;
        availableFPType.bitField0_ |= 32;
    }

    public static void setNoAnswerTimeout(AvailableFPType availableFPType, int value) {
        availableFPType.bitField0_ |= 1;
        availableFPType.noAnswerTimeout_ = value;
    }

    public static void setNotRegisteredAllCalls(AvailableFPType availableFPType, boolean value) {
        availableFPType.bitField0_ |= 512;
        availableFPType.notRegisteredAllCalls_ = value;
    }

    public static void setNotRegisteredExternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        availableFPType.getClass();
        availableFPType.notRegisteredExternal_ = forwardDestination;
        availableFPType.bitField0_ |= 1024;
    }

    public static void setNotRegisteredInternal(AvailableFPType availableFPType, ForwardDestination forwardDestination) {
        availableFPType.getClass();
        availableFPType.notRegisteredInternal_ = forwardDestination;
        availableFPType.bitField0_ |= 2048;
    }

    public static void setRingMyMobile(AvailableFPType availableFPType, boolean value) {
        availableFPType.bitField0_ |= 2;
        availableFPType.ringMyMobile_ = value;
    }

    public static void setUsePhoneBusyStatus(AvailableFPType availableFPType, boolean value) {
        availableFPType.bitField0_ |= 4;
        availableFPType.usePhoneBusyStatus_ = value;
    }

    public static AvailableFPType getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * createBuilder starts from the shared default instance, so the new builder begins with every
     * field unset and bitField0_ at 0.
     */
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
                // The names after bitField0_ follow the same order as the presence bits and must
                // match the Java field names exactly, because the runtime finds the fields by
                // these strings.
                Object[] objects = new Object[13];
                objects[0] = "bitField0_";
                objects[1] = "noAnswerTimeout_";
                objects[2] = "ringMyMobile_";
                objects[3] = "usePhoneBusyStatus_";
                objects[4] = "noAnswerAllCalls_";
                objects[5] = "noAnswerExternal_";
                objects[6] = "noAnswerInternal_";
                objects[7] = "busyAllCalls_";
                objects[8] = "busyExternal_";
                objects[9] = "busyInternal_";
                objects[10] = "notRegisteredAllCalls_";
                objects[11] = "notRegisteredExternal_";
                objects[12] = "notRegisteredInternal_";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                // A fresh message with every field unset and bitField0_ at 0.
                return new AvailableFPType();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile so readers see a fully built parser,
                // and the second read under the lock keeps two threads from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AvailableFPType.class) {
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

    /**
     * Returns the raw boolean, so a flag that was never set and one set to false both read false;
     * only bit 64 of bitField0_ tells them apart.
     */
    public final boolean isBusyAllCalls() {
        return this.busyAllCalls_;
    }

    public final ForwardDestination getBusyExternal() {
        ForwardDestination forwardDestination = this.busyExternal_;
        // Never returns null: an unset destination reads as ForwardDestination's default instance,
        // and the other destination getters below behave the same way.
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    public final ForwardDestination getBusyInternal() {
        ForwardDestination forwardDestination = this.busyInternal_;
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    public final boolean isNoAnswerAllCalls() {
        return this.noAnswerAllCalls_;
    }

    public final ForwardDestination getNoAnswerExternal() {
        ForwardDestination forwardDestination = this.noAnswerExternal_;
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    public final ForwardDestination getNoAnswerInternal() {
        ForwardDestination forwardDestination = this.noAnswerInternal_;
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    /**
     * Returns 0 when the timeout was never set; hasNoAnswerTimeout tells that apart from an
     * explicit 0.
     */
    public final int getNoAnswerTimeout() {
        return this.noAnswerTimeout_;
    }

    public final ForwardDestination getNotRegisteredInternal() {
        ForwardDestination forwardDestination = this.notRegisteredInternal_;
        return forwardDestination == null ? ForwardDestination.getDefaultInstance() : forwardDestination;
    }

    public final boolean isRingMyMobile() {
        return this.ringMyMobile_;
    }

    public final boolean isUsePhoneBusyStatus() {
        return this.usePhoneBusyStatus_;
    }

    /**
     * Tests bit 1, so a bitField0_ of 65 gives true and 64 gives false.
     */
    public final boolean hasNoAnswerTimeout() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasRingMyMobile() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasUsePhoneBusyStatus() {
        return (this.bitField0_ & 4) != 0;
    }
}
