/*
 * Defines a lite protobuf message with an action enum stored as an int, an int id, name and number
 * strings, and a LocalConnections of waiting calls. Presence bits 1, 2, 4, 8 and 16 of bitField0_
 * belong to those five fields in that order. dynamicMethod serves the runtime's requests for
 * instances, builders, metadata and a shared parser. mergeFrom applies another ParkingInfo
 * according to its action: FullUpdate replaces every field and mirrors the other message's bits,
 * Updated copies only the fields marked present, and any other action changes nothing.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser;


import util.StringFormatter;

public final class ParkingInfo extends GeneratedMessageLite implements ParkingInfoOrBuilder {
    private static final ParkingInfo DEFAULT_INSTANCE = new ParkingInfo();
    private static volatile Parser PARSER;
    private int action_;
    private int bitField0_;
    private int id_;
    private String name_ = "";
    private String number_ = "";
    private LocalConnections waitingCalls_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ParkingInfoOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        // Registers the default instance at class load so the runtime can find it by class.
        GeneratedMessageLite.registerDefaultInstance(ParkingInfo.class, DEFAULT_INSTANCE);
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        // Picks the operation from StringFormatter.ordinal's result; unmatched values throw
        // UnsupportedOperationException.
        switch (StringFormatter.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The verifier placed after action_ lets the runtime check the enum numbers it
                // reads for that field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "action_", ActionType.ActionTypeVerifier.instance, "", "name_", "number_", "waitingCalls_"});
            case 3:
                return new ParkingInfo();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Builds the parser lazily with double-checked locking on the class, so concurrent
                // first calls still end with a single stored parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ParkingInfo.class) {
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

    public final ActionType getAction() {
        // forNumber yields null for a number it does not know, and that case maps to NoUpdates, so
        // mergeFrom treats an unrecognised action as no change.
        ActionType actionTypeForNumber = ActionType.forNumber(this.action_);
        return actionTypeForNumber == null ? ActionType.NoUpdates : actionTypeForNumber;
    }

    public final int getId() {
        return this.id_;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final LocalConnections getWaitingCalls() {
        LocalConnections localConnections = this.waitingCalls_;
        // Returns LocalConnections' default instance rather than null when waitingCalls_ was never
        // set.
        return localConnections == null ? LocalConnections.getDefaultInstance() : localConnections;
    }

    // A full update replaces every field; a partial update only copies the fields present in other.
    public final void mergeFrom(ParkingInfo other) {
        // Any action other than FullUpdate enters this branch; only Updated copies anything, and
        // every path through it returns before the full-replace code below.
        if (other.getAction() != ActionType.FullUpdate) {
            if (other.getAction() == ActionType.Updated) {
                // On this path each field is copied only when its bit is set in other, and the bit
                // is then set here too; bits already set here are never cleared. Example: if this
                // has bits 0b11111 and other has 0b00101, only action_ and name_ change, and the
                // bits stay at 0b11111.
                if ((other.bitField0_ & 1) != 0) {
                    this.action_ = other.action_;
                    this.bitField0_ |= 1;
                }
                if ((other.bitField0_ & 2) != 0) {
                    this.id_ = other.id_;
                    this.bitField0_ |= 2;
                }
                if ((other.bitField0_ & 4) != 0) {
                    this.name_ = other.name_;
                    this.bitField0_ |= 4;
                }
                if ((other.bitField0_ & 8) != 0) {
                    this.number_ = other.number_;
                    this.bitField0_ |= 8;
                }
                if ((other.bitField0_ & 16) != 0) {
                    // An unset target takes other's LocalConnections reference itself, so both
                    // messages then point to one object; a set target is merged into in place.
                    LocalConnections localConnections = this.waitingCalls_;
                    if (localConnections == null) {
                        this.waitingCalls_ = other.waitingCalls_;
                    } else {
                        localConnections.mergeFrom(other.waitingCalls_);
                    }
                    this.bitField0_ |= 16;
                    return;
                }
                return;
            }
            // Actions other than FullUpdate and Updated, including NoUpdates, leave this message
            // untouched.
            return;
        }
        // On this path each value is copied whether or not other marks it present, and each bit is
        // set or cleared to match other. Example: if other has bits 0b00011, name_ and number_
        // still take other's values, but the bits end as 0b00011.
        this.action_ = other.action_;
        if ((other.bitField0_ & 1) != 0) {
            this.bitField0_ |= 1;
        } else {
            // -2 is ~1 and clears only the action bit; -3, -5, -9 and -17 likewise clear only bits
            // 2, 4, 8 and 16.
            this.bitField0_ &= -2;
        }
        this.id_ = other.id_;
        if ((other.bitField0_ & 2) != 0) {
            this.bitField0_ |= 2;
        } else {
            this.bitField0_ &= -3;
        }
        this.name_ = other.name_;
        if ((other.bitField0_ & 4) != 0) {
            this.bitField0_ |= 4;
        } else {
            this.bitField0_ &= -5;
        }
        this.number_ = other.number_;
        if ((other.bitField0_ & 8) != 0) {
            this.bitField0_ |= 8;
        } else {
            this.bitField0_ &= -9;
        }
        // Copied by reference, not merged, so afterwards this message shares other's
        // LocalConnections object.
        this.waitingCalls_ = other.waitingCalls_;
        if ((other.bitField0_ & 16) != 0) {
            this.bitField0_ |= 16;
        } else {
            this.bitField0_ &= -17;
        }
    }
}
